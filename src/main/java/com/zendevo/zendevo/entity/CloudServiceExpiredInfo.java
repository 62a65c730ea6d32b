package com.zendevo.zendevo.entity;

public class CloudServiceExpiredInfo {
    private boolean aiService;
    private String expireTime;

    public boolean isAiService() {
        return aiService;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
