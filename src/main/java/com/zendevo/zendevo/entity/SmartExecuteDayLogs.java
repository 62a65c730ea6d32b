package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class SmartExecuteDayLogs implements Serializable {
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
