package com.zendevo.zendevo.entity;

public class CustomDateCalendar {
    public int month;
    public int year;
    public int day;
    public int week;
    private long startTime;
    private int month;
    private int year;
    private int day;
    private String time;

    public long getStartTime() {
        return startTime;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    // TODO modifiDayForObject(CustomDateCalendar, int) -> CustomDateCalendar

    // TODO getPreviousDay(CustomDateCalendar) -> CustomDateCalendar

    // TODO getNextDay(CustomDateCalendar) -> CustomDateCalendar
}
