package com.zendevo.zendevo.entity;

public class CloudFreeServiceItem {
    private String activityCode;

    public String getActivityCode() {
        return activityCode;
    }
}
