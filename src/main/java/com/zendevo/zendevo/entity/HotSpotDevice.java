/*
 * Holds the user name and password used to log in to a camera reached over its own hotspot, with
 * the camera's uid and MAC address. Because it is Serializable it can be passed or stored whole.
 * The no-argument constructor leaves every field null until its setter runs.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The login of a camera reached through its own hotspot, remembered per camera.
 */
public class HotSpotDevice implements Serializable {
    private String userName;
    private String password;
    private String uid;
    private String mac;

    public HotSpotDevice() {
    }

    public HotSpotDevice(String userName, String password, String uid, String mac) {
        this.userName = userName;
        this.password = password;
        this.uid = uid;
        this.mac = mac;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getUid() {
        return uid;
    }

    public String getMac() {
        return mac;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
