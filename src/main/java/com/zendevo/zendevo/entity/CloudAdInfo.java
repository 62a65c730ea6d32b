package com.zendevo.zendevo.entity;

public class CloudAdInfo {
    private String url;
    private int landPageType;
    private int location;
    private String updateTime;
    private String startTime;
    private String endTime;
    private String showTime;
    private String id;

    public String getUrl() {
        return url;
    }

    public int getLandPageType() {
        return landPageType;
    }

    public int getLocation() {
        return location;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getId() {
        return id;
    }
}
