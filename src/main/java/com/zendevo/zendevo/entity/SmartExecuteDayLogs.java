package com.zendevo.zendevo.entity;

public class SmartExecuteDayLogs {
    private int day;

    public int getDay() {
        return day;
    }
}
