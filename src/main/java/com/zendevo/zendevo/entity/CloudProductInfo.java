/*
 * Holds a cloud product record as plain fields: an activity code, a download address, a start and
 * end time, two flag strings and a camera's MAC and name. Each getter or setter reads or writes
 * one field with no check, so null strings and zero times pass through unchanged.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A cloud service product: name, price and term.
 */
public class CloudProductInfo implements Serializable {
    private String activityCode;
    private String downloadUrl;
    /**
     * Start and end are longs kept as given; nothing here fixes their unit or requires start to
     * come before end.
     */
    private long startTime;
    private long endTime;
    private String popupFlag;
    private String activityFlag;
    private String ipcMac;
    private String ipcName;

    public String getActivityCode() {
        return activityCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPopupFlag() {
        return popupFlag;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public String getIpcMac() {
        return ipcMac;
    }

    public void setIpcName(String ipcName) {
        this.ipcName = ipcName;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPopupFlag(String popupFlag) {
        this.popupFlag = popupFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public void setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
    }
}
