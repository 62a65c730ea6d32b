package com.zendevo.zendevo.entity;

public class HotSpot {
    private String ssid;
    private String password;
    private String mac;

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getMac() {
        return mac;
    }
}
