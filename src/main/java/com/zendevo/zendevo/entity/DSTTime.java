/*
 * Models a daylight saving rule as four fields, month, week, day and hour, each a Range holding a
 * start value s and an end value e. The four nested bean types add nothing to Range and differ
 * only in type, which keeps a month range from being passed where an hour range is wanted.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A daylight saving rule: the month, week, day and hour it starts (s) and ends (e).
 */
public class DSTTime implements Serializable {
    /**
     * All four fields start null; read getMonth() and the others only after they are set.
     */
    private MonthBean month;
    private WeekBean week;
    private DayBean day;
    private HourBean hour;

    public MonthBean getMonth() {
        return month;
    }

    public void setMonth(MonthBean month) {
        this.month = month;
    }

    public WeekBean getWeek() {
        return week;
    }

    public void setWeek(WeekBean week) {
        this.week = week;
    }

    public DayBean getDay() {
        return day;
    }

    public void setDay(DayBean day) {
        this.day = day;
    }

    public HourBean getHour() {
        return hour;
    }

    public void setHour(HourBean hour) {
        this.hour = hour;
    }

    /** A start and end value. */
    public static class Range implements Serializable {
        private int s;
        private int e;

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getE() {
            return e;
        }

        public void setE(int e) {
            this.e = e;
        }
    }

    public static class MonthBean extends Range {
    }

    public static class WeekBean extends Range {
    }

    public static class DayBean extends Range {
    }

    public static class HourBean extends Range {
    }
}
