package com.zendevo.zendevo.entity;

import java.util.List;

public class CloudServiceExpiredInfo {
    private boolean aiService;
    private String expireTime;
    private List leftDays;

    public boolean isAiService() {
        return aiService;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public List getLeftDays() {
        return leftDays;
    }
}
