package com.zendevo.zendevo.entity;

public class CloudProductGroup {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
