package com.zendevo.zendevo.entity.tsl;

public class StringType {
    private String expands;

    public String getExpands() {
        return expands;
    }
}
