/*
 * Models an alarm gateway as an IotDevice of type GATEWAY, with its arming, battery, hostLan,
 * tempereture, humidity and firmware fields and the accessories joined to it. The accessory list
 * starts empty, is replaced whole by setSensors and is trimmed by removeSubDevice. getSensors
 * returns the live list, not a copy, so edits made through it change the gateway.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.base.IotDevice;
import java.util.ArrayList;

/**
 * An alarm gateway: its arming state, battery, Wi-Fi, sensors and readings.
 */
public class Gateway extends IotDevice {
    private int armingStatus;
    private int batteryStatus;
    private ArrayList<GatewaySensor> sensors = new ArrayList<>();
    private String hostLan;
    private String tempereture;
    private boolean alarming;
    private String humidity;
    private String softwareVersion;

    public Gateway() {
        super(EDeviceType.GATEWAY);
    }

    public int getArmingStatus() {
        return armingStatus;
    }

    public void setArmingStatus(int armingStatus) {
        this.armingStatus = armingStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public ArrayList<GatewaySensor> getSensors() {
        return sensors;
    }

    public String getHostLan() {
        return hostLan;
    }

    public void setHostLan(String hostLan) {
        this.hostLan = hostLan;
    }

    public String getTempereture() {
        return tempereture;
    }

    public void setTempereture(String tempereture) {
        this.tempereture = tempereture;
    }

    public boolean isAlarming() {
        return alarming;
    }

    public void setAlarming(boolean alarming) {
        this.alarming = alarming;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSensors(ArrayList<GatewaySensor> sensors) {
        this.sensors = sensors;
    }

    /** Drops an accessory from the gateway's list (matched by ivid). */
    public void removeSubDevice(GatewaySensor sensor) {
        // A null argument, or a list that setSensors set to null, makes the call do nothing
        // instead of throwing.
        if (sensor == null || sensors == null) {
            return;
        }
        // The loop runs backward so that removing index i does not shift the entries still to be
        // checked; a forward loop would skip the entry after each removal. Every match is removed,
        // so all duplicates with the same ivid go.
        for (int i = sensors.size() - 1; i >= 0; i--) {
            GatewaySensor each = sensors.get(i);
            // An entry matches if it is the same object, or if its ivid is non-null and equals the
            // argument's. An entry whose ivid is null goes only when it is the very same object.
            if (each == sensor || (each.getIvid() != null && each.getIvid().equals(sensor.getIvid()))) {
                sensors.remove(i);
            }
        }
    }
}

