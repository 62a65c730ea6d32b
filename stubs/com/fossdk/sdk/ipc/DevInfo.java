// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class DevInfo {
    public String devName;
    public String mac;
    public String productName;
    public String serialNo;
    public String firmwareVer;
    public String hardwareVer;
    public String oemCode;
    public String devId;
    public String uid;
    public int year;
    public int mon;
    public int day;
    public int hour;
    public int min;
    public int sec;
    public int timeZone;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(DevInfo other) {
        this.devName = other.devName;
        this.mac = other.mac;
        this.productName = other.productName;
        this.serialNo = other.serialNo;
        this.firmwareVer = other.firmwareVer;
        this.hardwareVer = other.hardwareVer;
        this.oemCode = other.oemCode;
        this.devId = other.devId;
        this.uid = other.uid;
        this.year = other.year;
        this.mon = other.mon;
        this.day = other.day;
        this.hour = other.hour;
        this.min = other.min;
        this.sec = other.sec;
        this.timeZone = other.timeZone;
    }
}
