package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date arithmetic for the month calendars: days in a month, the weekday a month starts on, and
 * tests against today. Months are 1-12; months outside roll into the year before or after.
 */
public class DateUtilCalendar implements Serializable {
    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{4})\\D+(\\d{1,2})|(\\d{1,2})\\D+(\\d{4})");

    private DateUtilCalendar() {
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonthDays(int year, int month) {
        while (month < 1) {
            month += 12;
            year--;
        }
        while (month > 12) {
            month -= 12;
            year++;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday the month's first day falls on, 0 for Sunday. */
    public static int getWeekDayFromDate(int year, int month) {
        return new CustomDateCalendar(year, month, 1).week;
    }

    public static boolean isToday(CustomDateCalendar date) {
        return date != null && date.year == getYear() && date.month == getMonth() && date.day == getCurrentMonthDay();
    }

    public static boolean isCurrentMonth(CustomDateCalendar date) {
        return date != null && date.year == getYear() && date.month == getMonth();
    }

    /** For a month title such as "2024-05" or "05/2024". */
    public static boolean isCurrentMonth(String monthText) {
        if (monthText == null) {
            return false;
        }
        Matcher matcher = YEAR_MONTH.matcher(monthText);
        if (!matcher.find()) {
            return false;
        }
        int year = Integer.parseInt(matcher.group(1) != null ? matcher.group(1) : matcher.group(4));
        int month = Integer.parseInt(matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
        return year == getYear() && month == getMonth();
    }

    public static boolean isBeforeToday(CustomDateCalendar date) {
        if (date == null) {
            return false;
        }
        return date.getTime() < new CustomDateCalendar().getTime();
    }
}
