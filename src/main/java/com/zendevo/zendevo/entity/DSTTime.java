package com.zendevo.zendevo.entity;

public class DSTTime {
    private int month;
    private int week;
    private int day;
    private int hour;

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }
}
