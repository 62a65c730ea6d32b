/*
 * Extends IotDevice with the fixed type EDeviceType.RINGBELL, which the no-argument constructor
 * passes up, and adds version, identity, ring and light settings as plain fields. Every field is
 * filled only through its setter and returned as stored; nothing here ranges, converts or links
 * fields, so a volume of -5, for example, would be kept. The light switches are ints rather than
 * booleans, so any value, not just 0 or 1, is kept as given.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

/**
 * A chime (ring bell) on the IoT platform: versions, ring settings and lights.
 */
public class Ringbell extends IotDevice {
    private String version_sysVersion;
    private String version_appVersion;
    /**
     * deviceId and productId are independent strings; nothing here checks that they belong
     * together.
     */
    private String deviceId;
    private String productId;
    /**
     * Stored as set, with no unit or range applied here.
     */
    private int ring_setting_time;
    private int ring_setting_volume;
    /**
     * False for a new instance; only setResetStatus changes it.
     */
    private boolean resetStatus;
    /**
     * Holds whatever string was last set; nothing here ties it to account data.
     */
    private String userName;
    private int promptlight_enable;
    private int nightlight_switch;

    public Ringbell() {
        super(EDeviceType.RINGBELL);
    }

    public String getVersion_sysVersion() {
        return version_sysVersion;
    }

    public String getVersion_appVersion() {
        return version_appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public int getRing_setting_time() {
        return ring_setting_time;
    }

    public void setRing_setting_time(int ring_setting_time) {
        this.ring_setting_time = ring_setting_time;
    }

    public int getRing_setting_volume() {
        return ring_setting_volume;
    }

    public void setRing_setting_volume(int ring_setting_volume) {
        this.ring_setting_volume = ring_setting_volume;
    }

    public boolean isResetStatus() {
        return resetStatus;
    }

    public void setResetStatus(boolean resetStatus) {
        this.resetStatus = resetStatus;
    }

    public String getUserName() {
        return userName;
    }

    public int getPromptlight_enable() {
        return promptlight_enable;
    }

    public void setPromptlight_enable(int promptlight_enable) {
        this.promptlight_enable = promptlight_enable;
    }

    public int getNightlight_switch() {
        return nightlight_switch;
    }

    public void setNightlight_switch(int nightlight_switch) {
        this.nightlight_switch = nightlight_switch;
    }

    public void setVersion_sysVersion(String version_sysVersion) {
        this.version_sysVersion = version_sysVersion;
    }

    public void setVersion_appVersion(String version_appVersion) {
        this.version_appVersion = version_appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
