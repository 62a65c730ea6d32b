package com.zendevo.zendevo.entity;

public class CloudRecordEntry {
    private String playTime;
    private String url;

    public String getPlayTime() {
        return playTime;
    }

    public String getUrl() {
        return url;
    }
}
