package com.zendevo.zendevo.entity;

public class DeviceFaceSetting {
    private int level;

    public int getLevel() {
        return level;
    }
}
