package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar day (year, month 1-12, day of month) as the playback and message calendars use it.
 * A month outside 1-12 given to the constructor rolls into the year before or after.
 */
public class CustomDateCalendar implements Serializable {
    public int year;
    public int month;
    public int day;
    /** Day of the week, 0 for Sunday. */
    public int week;

    /** Today. */
    public CustomDateCalendar() {
        Calendar calendar = Calendar.getInstance();
        set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The first day of the month. */
    public CustomDateCalendar(int year, int month) {
        this(year, month, 1);
    }

    public CustomDateCalendar(int year, int month, int day) {
        set(year, month, day);
    }

    private void set(int year, int month, int day) {
        while (month < 1) {
            month += 12;
            year--;
        }
        while (month > 12) {
            month -= 12;
            year++;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = toCalendar().get(Calendar.DAY_OF_WEEK) - 1;
    }

    private Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar;
    }

    /** The same month with another day. */
    public static CustomDateCalendar modifiDayForObject(CustomDateCalendar date, int day) {
        return new CustomDateCalendar(date.year, date.month, day);
    }

    public CustomDateCalendar getPreviousDay(CustomDateCalendar date) {
        Calendar calendar = date.toCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return fromCalendar(calendar);
    }

    public CustomDateCalendar getNextDay(CustomDateCalendar date) {
        Calendar calendar = date.toCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return fromCalendar(calendar);
    }

    private static CustomDateCalendar fromCalendar(Calendar calendar) {
        return new CustomDateCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Local midnight at the start of the day, in milliseconds. */
    public long getTime() {
        return toCalendar().getTimeInMillis();
    }

    /** Local midnight at the start of the day, in seconds. */
    public long getStartTime() {
        return getTime() / 1000;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        set(year, month, day);
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        set(year, month, day);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        set(year, month, day);
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
