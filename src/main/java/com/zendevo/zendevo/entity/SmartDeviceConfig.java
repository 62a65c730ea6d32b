package com.zendevo.zendevo.entity;

public class SmartDeviceConfig {
    private int status;
    private String nickName;
    private int region;

    public int getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRegion() {
        return region;
    }
}
