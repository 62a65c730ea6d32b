package model;

import java.io.Serializable;

/**
 * An NVR's storage settings: storage and overwrite modes, recording and overwrite states.
 */
public class StorageConfigModel implements Serializable {
    public int storageMode;
    public int overwriteMode;
    public int intelligentMode;
    public int recordState;
    public int overwriteState;
}
