package com.zendevo.zendevo.entity.basestation;

public class BatteryInfo {
    private int level;
    private int status;

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }
}
