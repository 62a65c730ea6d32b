package model;

import java.io.Serializable;

/**
 * A disk of an NVR: id, free and total space, state and kind.
 */
public class DiskConfigModel implements Serializable {
    public int diskId;
    public long freeSpace;
    public long totalSpace;
    public int status;
    public int diskType;
}
