package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.base.IotDevice;

public class PhotoDoorbell extends IotDevice {
    private boolean hasLastAlarmMsg;
    private String alarmCloudDate;
    private String firmwareVersionApplication;
    private String alarmTitle;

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
