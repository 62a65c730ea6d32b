package com.zendevo.zendevo.entity;

import java.util.List;

public class CurrentCloudServcer {
    private ECloudServiceStatus status;
    private String serviceName;
    private String activityCode;
    private String endTime;
    private List<CloudFreeServiceItem> multiFreeServiceList;
    private List<CloudRecordList> recordList;
    private String macAddr;
    private int validity;
    private boolean cloudRecordService;

    public ECloudServiceStatus getStatus() {
        return status;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<CloudFreeServiceItem> getMultiFreeServiceList() {
        return multiFreeServiceList;
    }

    public List<CloudRecordList> getRecordList() {
        return recordList;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getValidity() {
        return validity;
    }

    public boolean isCloudRecordService() {
        return cloudRecordService;
    }
}
