package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A firmware file offered for an IoT device: version, notes and where to get it.
 */
public class IOTFirmwareUpgradeLink implements Serializable {
    public int detailsId;
    public int firmwareType;
    public String firmwareVersion;
    public String downloadUri;
    public String desChinese;
    public String desEnglish;
    public int upgradeModel;
    public int status;
    public String firmwareName;
    public String desfirmware;
    public int id;
    public String backupUri;
    public int iotPrdTypeId;
    public String path;
}
