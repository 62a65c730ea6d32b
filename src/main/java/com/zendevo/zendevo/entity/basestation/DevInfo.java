package com.zendevo.zendevo.entity.basestation;

import java.io.Serializable;

/**
 * What a base station or NVR reports about itself: names, versions, MAC, uid.
 */
public class DevInfo implements Serializable {
    public String firmwareVersion;
    public String hardwareVersion;
    public String productName;
    public String devName;
    public String mac;
    public String devType;
    public String platType;
    public String sensorType;
    public String wifiType;
    public String language;
    public String serialNo;
    public String uid;
    public String oemCode;
}
