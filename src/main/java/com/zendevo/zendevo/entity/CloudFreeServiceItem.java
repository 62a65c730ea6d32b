package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A free cloud service a device can take.
 */
public class CloudFreeServiceItem implements Serializable {
    private String activityCode;

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
