package com.zendevo.zendevo.entity.basestation;

public class DevInfo {
    public String firmwareVersion;
    public String hardwareVersion;
    public String productName;
    public String devName;
    public String mac;
    public int devType;
    public int platType;
    public int sensorType;
    public int wifiType;
    public int language;
    public int serialNo;
    public String uid;
    public String oemCode;
}
