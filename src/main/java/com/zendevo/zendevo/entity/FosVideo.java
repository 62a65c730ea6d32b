/*
 * Holds one cloud recording's start and end times, file URL, media id, kind and flags, and is
 * itself a Comparator so a list of recordings can be sorted by start time.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A cloud recording: its time span (seconds), file and kind; also orders recordings by start.
 */
public class FosVideo implements Serializable, Comparator<FosVideo> {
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

    /**
     * Reads only the two arguments, never this instance's fields. Long.compare keeps the sign
     * correct where subtracting two longs into an int could overflow: starts of 100 and 50 give a
     * positive result, so the recording at 50 sorts first, and equal starts give 0.
     */
    @Override
    public int compare(FosVideo a, FosVideo b) {
        return Long.compare(a.startTime, b.startTime);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
