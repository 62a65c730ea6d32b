package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An advert of the cloud server: its picture, where a tap leads (location: the product for a
 * purchase page, or the page URL), the time it is shown and how long.
 */
public class CloudAdInfo implements Serializable {
    private String url;
    private int landPageType;
    private String location;
    private long updateTime;
    private long startTime;
    private long endTime;
    private int showTime;
    private String id;

    public String getUrl() {
        return url;
    }

    public int getLandPageType() {
        return landPageType;
    }

    public String getLocation() {
        return location;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getId() {
        return id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLandPageType(int landPageType) {
        this.landPageType = landPageType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
