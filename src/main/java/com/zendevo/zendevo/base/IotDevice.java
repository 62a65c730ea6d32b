package com.zendevo.zendevo.base;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.HashMap;

/**
 * A device reached through the IoT platform (gateway, ring bell, photo doorbell, smoke sensor):
 * known by its ivid, with the platform's online flag, the time of its last report and the TSL
 * property values it reported.
 */
public class IotDevice extends Device {
    private boolean IOTonline;
    private long lastTime;
    private int wifiStatus;
    private HashMap<String, PropertyValue> propertyValues;

    public IotDevice() {
    }

    public IotDevice(EDeviceType type) {
        super(type);
    }

    public boolean isIOTonline() {
        return IOTonline;
    }

    public void setIOTonline(boolean online) {
        this.IOTonline = online;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    public HashMap<String, PropertyValue> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(HashMap<String, PropertyValue> propertyValues) {
        this.propertyValues = propertyValues;
    }
}
