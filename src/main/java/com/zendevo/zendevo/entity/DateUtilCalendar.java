package com.zendevo.zendevo.entity;

public class DateUtilCalendar {
    private int currentMonthDay;

    public int getCurrentMonthDay() {
        return currentMonthDay;
    }

    // TODO isToday(CustomDateCalendar) -> SDPlaybackParam

    // TODO isCurrentMonth(CustomDateCalendar) -> boolean

    // TODO isCurrentMonth(String) -> boolean

    // TODO isBeforeToday(CustomDateCalendar) -> boolean
}
