package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A cloud recording as the server lists it: its time and address.
 */
public class CloudRecordEntry implements Serializable {
    private long playTime;
    private String url;

    public long getPlayTime() {
        return playTime;
    }

    public String getUrl() {
        return url;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
