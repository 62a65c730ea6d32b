package com.zendevo.zendevo.entity;

public class ActiveGrant {
    private CloudRecordService richMediaServiceList;
    private CloudRecordService cloudRecordServiceList;
    private String stramId;

    public CloudRecordService getRichMediaServiceList() {
        return richMediaServiceList;
    }

    public void setRichMediaServiceList(CloudRecordService richMediaServiceList) {
        this.richMediaServiceList = richMediaServiceList;
    }

    public void setCloudRecordServiceList(CloudRecordService cloudRecordServiceList) {
        this.cloudRecordServiceList = cloudRecordServiceList;
    }

    public void setStramId(String stramId) {
        this.stramId = stramId;
    }
}
