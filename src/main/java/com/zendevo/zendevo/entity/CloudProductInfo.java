package com.zendevo.zendevo.entity;

public class CloudProductInfo {
    private String activityCode;
    private String downloadUrl;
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
}
