package com.zendevo.zendevo.entity;

public class SmartSetting {
    private String switch_name;
    private int switch_value;

    public String getSwitch_name() {
        return switch_name;
    }

    public int getSwitch_value() {
        return switch_value;
    }
}
