package com.zendevo.zendevo.module.setting.entity;

public class FirmwareUpgradeLink {
    public String description;
    public String version;
    public int remind;
    public int type;
    public String downloadUri;
    public String verName;
    public String backupUri;
    public int firmwareId;
}
