package model;

public class DiskConfigModel {
    public int diskId;
    public long freeSpace;
    public long totalSpace;
    public int status;
    public int diskType;
}
