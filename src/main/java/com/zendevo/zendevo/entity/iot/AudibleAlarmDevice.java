package com.zendevo.zendevo.entity.iot;

public class AudibleAlarmDevice {
    private String parentId;
    private String deviceId;

    public String getParentId() {
        return parentId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
