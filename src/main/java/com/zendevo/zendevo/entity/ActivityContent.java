package com.zendevo.zendevo.entity;

import java.util.List;

public class ActivityContent {
    private boolean read;
    private String url;

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUrl() {
        return url;
    }

    // TODO compareToLocalData(List<ActivityContent>) -> None
}
