package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * A base station's device info reply: name, product and versions.
 */
public class DevInfoModel implements Serializable {
    public String result;
    public String devName;
    public String productType;
    public String firmwareVersion;
    public String hardwareVersion;
}
