package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * When a device's cloud service expires: the time and the days left (negative once expired).
 */
public class CloudServiceExpiredInfo implements Serializable {
    private boolean aiService;
    private long expireTime;
    private long leftDays;

    public boolean isAiService() {
        return aiService;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLeftDays() {
        return leftDays;
    }

    public void setAiService(boolean aiService) {
        this.aiService = aiService;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLeftDays(long leftDays) {
        this.leftDays = leftDays;
    }
}
