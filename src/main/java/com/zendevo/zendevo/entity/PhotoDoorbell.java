/*
 * Extends IotDevice with the fixed type EDeviceType.PHOTODOORBELL, which the no-argument
 * constructor passes up, and adds four fields about its latest alarm and firmware.
 * hasLastAlarmMsg, alarmCloudDate and alarmTitle have setters only; only
 * firmwareVersionApplication also has a getter.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.base.IotDevice;

/**
 * A photo doorbell: its last alarm and firmware.
 */
public class PhotoDoorbell extends IotDevice {
    private boolean hasLastAlarmMsg;
    private String alarmCloudDate;
    private String firmwareVersionApplication;
    private String alarmTitle;

    public PhotoDoorbell() {
        super(EDeviceType.PHOTODOORBELL);
    }

    public void setHasLastAlarmMsg(boolean hasLastAlarmMsg) {
        this.hasLastAlarmMsg = hasLastAlarmMsg;
    }

    public void setAlarmCloudDate(String alarmCloudDate) {
        this.alarmCloudDate = alarmCloudDate;
    }

    public String getFirmwareVersionApplication() {
        return firmwareVersionApplication;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public void setFirmwareVersionApplication(String firmwareVersionApplication) {
        this.firmwareVersionApplication = firmwareVersionApplication;
    }
}
