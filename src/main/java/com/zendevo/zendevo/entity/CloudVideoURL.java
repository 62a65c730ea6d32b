package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The address to play a cloud recording from, the position to start at and whether it can be
 * played at double speed.
 */
public class CloudVideoURL implements Serializable {
    private String cloudVideoUrl;
    private boolean doubleSpeed;
    private boolean supportDoubleSpeed;
    private int playPosition;

    public String getCloudVideoUrl() {
        return cloudVideoUrl;
    }

    public boolean isDoubleSpeed() {
        return doubleSpeed;
    }

    public void setDoubleSpeed(boolean doubleSpeed) {
        this.doubleSpeed = doubleSpeed;
    }

    public boolean isSupportDoubleSpeed() {
        return supportDoubleSpeed;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setCloudVideoUrl(String cloudVideoUrl) {
        this.cloudVideoUrl = cloudVideoUrl;
    }

    public void setSupportDoubleSpeed(boolean supportDoubleSpeed) {
        this.supportDoubleSpeed = supportDoubleSpeed;
    }
}
