package com.zendevo.zendevo.entity;

public class GatewaySensor {
    private String ivid;
    private String deviceName;
    private int deviceType;
    private boolean online;
    private int imei;

    public String getIvid() {
        return ivid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getImei() {
        return imei;
    }

    // TODO getDeviceTypeName(GatewayAccessoriesDetailActivity) -> None

    // TODO getDeviceTypeName(AddGwSubDeviceActivity) -> None
}
