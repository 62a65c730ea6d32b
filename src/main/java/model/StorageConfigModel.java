package model;

public class StorageConfigModel {
    public int storageMode;
    public int overwriteMode;
    public int intelligentMode;
    public int recordState;
    public int overwriteState;
}
