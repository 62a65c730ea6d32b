/*
 * Gathers the state of a device's current cloud service into one mutable holder: an
 * ECloudServiceStatus, service name, activity code, end time, MAC address, a validity count, a
 * record-service flag and two lists. The lists of CloudFreeServiceItem and CloudRecordList objects
 * are stored and returned by reference, so a caller that changes a returned list changes the list
 * held here.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud service a device uses now: its state, name, end time and the free services it can
 * still take.
 */
public class CurrentCloudServcer implements Serializable {
    /**
     * Defaults to null, not to any enum constant, until setStatus runs.
     */
    private ECloudServiceStatus status;
    private String serviceName;
    private String activityCode;
    /**
     * Kept as a string, unlike the long times of the other cloud entities, so nothing here
     * compares or converts it.
     */
    private String endTime;
    /**
     * Both lists default to null, so callers must check before iterating.
     */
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

    public void setStatus(ECloudServiceStatus status) {
        this.status = status;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMultiFreeServiceList(List<CloudFreeServiceItem> multiFreeServiceList) {
        this.multiFreeServiceList = multiFreeServiceList;
    }

    public void setRecordList(List<CloudRecordList> recordList) {
        this.recordList = recordList;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public void setCloudRecordService(boolean cloudRecordService) {
        this.cloudRecordService = cloudRecordService;
    }
}
