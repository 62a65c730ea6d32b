package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * The smart-rule runs of one day.
 */
public class SmartExecuteDayLogs implements Serializable {
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
