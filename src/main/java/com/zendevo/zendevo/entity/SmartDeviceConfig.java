/*
 * Holds one voice assistant setting as a plain bean: each of the three private fields has a getter
 * and setter that copy it straight through, so a null string or any status number is stored and
 * returned unchanged.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A voice assistant (Alexa, Google) setting of a device: on/off and region.
 */
public class SmartDeviceConfig implements Serializable {
    private int status;
    private String nickName;
    private String region;

    public int getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRegion() {
        return region;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
