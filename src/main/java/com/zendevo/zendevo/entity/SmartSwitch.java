package com.zendevo.zendevo.entity;

public class SmartSwitch {
    private String labelId;

    public String getLabelId() {
        return labelId;
    }
}
