/*
 * Describes one battery camera of a base station as a Device of kind BPI, whose constructor also
 * starts the MAC as an empty string. Its fields are plain state read and written through getters
 * and setters, with no logic of their own. The battery info starts as an empty BatteryInfo, so
 * reading it before any update gives a non-null object with level and status 0. The link to the
 * station is transient, so a deserialized camera has a null parent until setParent is called
 * again.
 */
package com.zendevo.zendevo.entity.basestation;

import com.zendevo.zendevo.base.Device;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.zendevo.zendevo.entity.EFirmwareVersion;

/**
 * A battery camera (BPI) on one channel of a base station: its state, battery, stream, record
 * mode and cloud service.
 */
public class BpiInfo extends Device {
    private int channel;
    private int online;
    /**
     * Starts non-null, so getBatteryInfo gives level 0 and status 0 until a reading replaces it;
     * setBatteryInfo accepts null, and after that the getter returns null.
     */
    private BatteryInfo batteryInfo = new BatteryInfo();
    /**
     * Null until setRecordMode is called, so callers check it before reading the mode or duration.
     */
    private RecordMode recordMode;
    private int recordAudioStatus;
    private int wifi_level;
    /**
     * Null until set; getValue gives the device's streamMode, which is 0, 1 or 2.
     */
    private EStreamType streamType;
    private boolean stationFirmwareUpgrading;
    private MotionDetectConfig1 detecConfig;
    private boolean cloudStoreActived;
    /** The station the camera belongs to (left out of serialized forms: the station holds the camera). */
    private transient BaseStation parent;
    private String station_mac;
    private String userId;
    private int temperature;

    public BpiInfo() {
        super(EDeviceType.BPI);
        setMacAddr(""); // a new channel's camera has no MAC yet (AddBaseStationPresenter trims it)
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Returns the online state as the int the setter stored, not as a boolean, so callers compare
     * numbers.
     */
    public int isOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public RecordMode getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(RecordMode recordMode) {
        this.recordMode = recordMode;
    }

    public int getRecordAudioStatus() {
        return recordAudioStatus;
    }

    public void setRecordAudioStatus(int recordAudioStatus) {
        this.recordAudioStatus = recordAudioStatus;
    }

    public int getWifi_level() {
        return wifi_level;
    }

    public void setWifi_level(int wifi_level) {
        this.wifi_level = wifi_level;
    }

    public EStreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(EStreamType streamType) {
        this.streamType = streamType;
    }

    public void setStationFirmwareUpgrading(boolean stationFirmwareUpgrading) {
        this.stationFirmwareUpgrading = stationFirmwareUpgrading;
    }

    public MotionDetectConfig1 getDetecConfig() {
        return detecConfig;
    }

    public void setCloudStoreActived(boolean cloudStoreActived) {
        this.cloudStoreActived = cloudStoreActived;
    }

    public void setParent(BaseStation parent) {
        this.parent = parent;
    }

    public String getStation_mac() {
        return station_mac;
    }

    public void setDetecConfig(MotionDetectConfig1 detecConfig) {
        this.detecConfig = detecConfig;
    }

    public void setStation_mac(String station_mac) {
        this.station_mac = station_mac;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
