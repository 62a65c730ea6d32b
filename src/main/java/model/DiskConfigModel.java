package model;

import java.io.Serializable;

public class DiskConfigModel implements Serializable {
    public int diskId;
    public long freeSpace;
    public long totalSpace;
    public int status;
    public int diskType;
}
