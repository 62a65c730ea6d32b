package com.zendevo.zendevo.entity;

public class HotSpotDevice {
    private String password;
    private String userName;

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }
}
