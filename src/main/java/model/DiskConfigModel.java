package model;

public class DiskConfigModel {
    public String diskId;
    public long freeSpace;
    public long totalSpace;
    public int status;
    public int diskType;
}
