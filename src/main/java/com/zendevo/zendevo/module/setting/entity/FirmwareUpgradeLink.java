package com.zendevo.zendevo.module.setting.entity;

import java.io.Serializable;

/**
 * A firmware file offered for a device: version, notes, whether to remind, and where to get it.
 */
public class FirmwareUpgradeLink implements Serializable {
    public String description;
    public String version;
    public int remind;
    public int type;
    public String downloadUri;
    public String verName;
    public String backupUri;
    public int firmwareId;
}
