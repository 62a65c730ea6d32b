package model;

import java.io.Serializable;

public class StorageConfigModel implements Serializable {
    public int storageMode;
    public int overwriteMode;
    public int intelligentMode;
    public int recordState;
    public int overwriteState;
}
