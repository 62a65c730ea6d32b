package com.zendevo.zendevo.entity;

public class FosVideo {
    private long startTime;
    private long endTime;
    private String url;
    private String mediaId;
    private boolean deleted;
    private boolean accurate;
    private boolean checked;
    private int videoType;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isAccurate() {
        return accurate;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getVideoType() {
        return videoType;
    }
}
