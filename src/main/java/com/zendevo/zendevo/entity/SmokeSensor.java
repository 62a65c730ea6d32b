/*
 * Adds to IotDevice the MAC of the parent device this sensor is joined to.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.base.IotDevice;

/**
 * A smoke sensor joined to a device.
 */
public class SmokeSensor extends IotDevice {
    private String parentDeviceMac;

    public SmokeSensor() {
        // Fixes the kind to SMOKESENSOR, whose value is 8.
        super(EDeviceType.SMOKESENSOR);
    }

    public String getParentDeviceMac() {
        return parentDeviceMac;
    }

    public void setParentDeviceMac(String parentDeviceMac) {
        this.parentDeviceMac = parentDeviceMac;
    }
}
