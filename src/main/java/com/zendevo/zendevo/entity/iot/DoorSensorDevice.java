package com.zendevo.zendevo.entity.iot;

public class DoorSensorDevice {
    private String parentId;
    private String deviceId;

    public String getParentId() {
        return parentId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
