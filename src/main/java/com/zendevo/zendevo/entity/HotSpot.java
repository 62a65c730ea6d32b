/*
 * Holds the SSID and password of the Wi-Fi hotspot a camera opens, together with the camera's MAC
 * address that ties the pair to it. The no-argument constructor leaves all three fields null until
 * they are set.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The Wi-Fi hotspot a camera opens, remembered per camera (mac) with its password.
 */
public class HotSpot implements Serializable {
    private String ssid;
    private String password;
    private String mac;

    public HotSpot() {
    }

    public HotSpot(String ssid, String password, String mac) {
        this.ssid = ssid;
        this.password = password;
        this.mac = mac;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
