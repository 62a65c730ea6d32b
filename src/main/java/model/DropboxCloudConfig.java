package model;

public class DropboxCloudConfig {
    public int state;
    public String totalCapacity;
    public int usedCapacity;
    public String authCode;
    public int stateInfo;
    public int authAddress;
}
