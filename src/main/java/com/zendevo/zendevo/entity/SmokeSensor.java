package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.base.IotDevice;

public class SmokeSensor extends IotDevice {
    private String parentDeviceMac;

    public String getParentDeviceMac() {
        return parentDeviceMac;
    }

    public void setParentDeviceMac(String parentDeviceMac) {
        this.parentDeviceMac = parentDeviceMac;
    }
}
