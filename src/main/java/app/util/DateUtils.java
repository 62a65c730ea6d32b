package app.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Chronometer;

import com.fossdk.sdk.ipc.DevSystemTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Dates and times: formatting by pattern, the cloud's "yyyy-MM-dd HH:mm:ss" dates, minutes and
 * seconds of a day, the half-hour schedule slots, and the phone's time for a device.
 */
public class DateUtils {
    /** How the cloud writes dates. */
    public static final String CLOUD_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in the pattern.
     */
    public static String format(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A time given as text: a number of milliseconds, or a cloud date, in the pattern; other
     * text is returned as it is.
     */
    public static String format(String pattern, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return format(pattern, Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            long millis = parseToMillis(value);
            return millis > 0 ? format(pattern, millis) : value;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * A day in the phone's date order.
     */
    public static String formatDate(Date date) {
        return formatDate(date, CommonUtils.getDatePattern());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd");
    }

    /**
     * Now as "yyyy-MM-dd-HH-mm-ss" (split on "-" for a device's time fields).
     */
    public static String getNowString() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
    }

    /**
     * A cloud date in milliseconds, or a date label in the phone's order with a time (as
     * CalendarUtils.formatDate writes it, "12-16-2026 00:00:00"); 0 when it cannot be read.
     */
    public static long parseToMillis(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        SimpleDateFormat cloud = new SimpleDateFormat(CLOUD_PATTERN, Locale.US);
        cloud.setLenient(false);
        try {
            return cloud.parse(date.trim()).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(CommonUtils.getDatePattern() + " HH:mm:ss", Locale.US).parse(date.trim()).getTime();
            } catch (ParseException e1) {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.trim()).getTime();
                } catch (ParseException e2) {
                    return 0;
                }
            }
        }
    }

    /**
     * A cloud date as a calendar (now when it cannot be read).
     */
    public static Calendar parseCloudDate(String date) {
        Calendar calendar = Calendar.getInstance();
        long millis = parseToMillis(date);
        if (millis > 0) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }

    /**
     * The cloud date's day in the phone's date order.
     */
    public static String formatDisplayDate(String cloudDate) {
        long millis = parseToMillis(cloudDate);
        return millis > 0 ? format(CommonUtils.getDatePattern(), millis) : "";
    }

    /**
     * The cloud date's time of day, "HH:mm:ss".
     */
    public static String formatDisplayTime(String cloudDate) {
        long millis = parseToMillis(cloudDate);
        return millis > 0 ? format("HH:mm:ss", millis) : "";
    }

    /**
     * The start of a day (month from 0) in epoch seconds, local time.
     */
    public static long toTimestamp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * "HH:mm" as minutes of the day.
     */
    public static int parseTimeOfDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        try {
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Minutes of the day as "HH:mm".
     */
    public static String formatDay(long minutes) {
        long m = ((minutes % 1440) + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    /**
     * "HH:mm" (or "HH:mm:ss") as seconds of the day.
     */
    public static int timeToSecond(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        try {
            int seconds = Integer.parseInt(parts[0]) * 3600;
            if (parts.length > 1) {
                seconds += Integer.parseInt(parts[1]) * 60;
            }
            if (parts.length > 2) {
                seconds += Integer.parseInt(parts[2]);
            }
            return seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Seconds of the day as "HH:mm".
     */
    public static String secondToTime(long seconds) {
        return formatDay(seconds / 60);
    }

    /**
     * A count of seconds as "HH:mm:ss".
     */
    public static String formatSeconds(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /**
     * Shows the time a chronometer has run as "HH:mm:ss".
     */
    public static void formatChronometer(Chronometer view) {
        long seconds = (SystemClock.elapsedRealtime() - view.getBase()) / 1000;
        view.setText(formatSeconds(String.valueOf(Math.max(0, seconds))));
    }

    /**
     * A UTC offset in seconds as "GMT+08:00".
     */
    public static String formatTimeZone(int offsetSeconds) {
        int abs = Math.abs(offsetSeconds);
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetSeconds < 0 ? "-" : "+", abs / 3600, (abs % 3600) / 60);
    }

    /**
     * The hour 0..23 on a 12-hour clock: 13 gives 1, and noon and midnight give 12.
     */
    public static int twelveHour(int hour) {
        return hour % 12 == 0 ? 12 : hour % 12;
    }

    /**
     * Steps a device date by whole days, rolling month and year as needed.
     */
    public static void shiftDay(DevSystemTime time, int days) {
        Calendar cal = new GregorianCalendar();
        cal.clear();
        cal.set(time.year, time.mon - 1, time.day);
        cal.add(Calendar.DAY_OF_MONTH, days);
        time.year = cal.get(Calendar.YEAR);
        time.mon = cal.get(Calendar.MONTH) + 1;
        time.day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * One day of a schedule (48 half-hour bits, bit 0 = 00:00–00:30) as its periods: start and
     * end "HH:mm" one after the other.
     */
    public static ArrayList<String> toTimeList(long slots) {
        ArrayList<String> list = new ArrayList<>();
        int start = -1;
        for (int i = 0; i <= 48; i++) {
            boolean on = i < 48 && ((slots >> i) & 1L) == 1L;
            if (on && start < 0) {
                start = i;
            } else if (!on && start >= 0) {
                list.add(formatDay(start * 30L));
                list.add(i == 48 ? "24:00" : formatDay(i * 30L));
                start = -1;
            }
        }
        return list;
    }

    /**
     * The phone's current date and time (year to second) into a device time; the target's other
     * fields stay as the caller set them.
     */
    public static void fillDateTime(DevSystemTime source, DevSystemTime target) {
        Calendar now = Calendar.getInstance();
        target.year = now.get(Calendar.YEAR);
        target.mon = now.get(Calendar.MONTH) + 1;
        target.day = now.get(Calendar.DAY_OF_MONTH);
        target.hour = now.get(Calendar.HOUR_OF_DAY);
        target.minute = now.get(Calendar.MINUTE);
        target.sec = now.get(Calendar.SECOND);
    }

    /**
     * The day {@code days} days from today as "yyyy-MM-dd" (the end of a share that has that many
     * days left).
     */
    public static String formatDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /**
     * A "yyyy-MM-dd" day as "Today", "Yesterday" or the day in the phone's order.
     */
    public static String formatDayLabel(String day) {
        long millis = parseToMillis(day);
        if (millis <= 0) {
            return day == null ? "" : day;
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                android.text.format.DateUtils.DAY_IN_MILLIS).toString();
    }

    /**
     * Whole days from the first to the second date.
     */
    public static int getDaysBetween(Date from, Date to) {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        long fromLocal = from.getTime() + zone.getOffset(from.getTime());
        long toLocal = to.getTime() + zone.getOffset(to.getTime());
        return (int) ((toLocal - fromLocal) / (24L * 3600 * 1000));
    }

    /**
     * Seconds between two cloud dates (0 when either cannot be read).
     */
    public static int getSecondsBetween(String start, String end) {
        long s = parseToMillis(start);
        long e = parseToMillis(end);
        return s > 0 && e > 0 ? (int) ((e - s) / 1000) : 0;
    }

    /**
     * Seconds from now to the end of a sale: end is a cloud date or, within a daily cycle, a
     * time "HH:mm[:ss]" of today.
     */
    public static int getDaysUntil(String cycle, String end) {
        long endMillis = parseToMillis(end);
        if (endMillis <= 0 && !TextUtils.isEmpty(end)) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            endMillis = day.getTimeInMillis() + timeToSecond(end) * 1000L;
        }
        long seconds = (endMillis - System.currentTimeMillis()) / 1000;
        return seconds > 0 ? (int) seconds : 0;
    }

    /**
     * A device clock "y-M-d-H-m-s", read in the device's zone (timeZone seconds west of UTC, the
     * device's own convention), in the same form with its fields rolled over; "" when it cannot be read.
     */
    public static String convertByTimeZone(String time, int timeZone) {
        java.util.TimeZone device = new java.util.SimpleTimeZone(-timeZone * 1000, "device");
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        in.setTimeZone(device);
        try {
            Date date = in.parse(time);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
            out.setTimeZone(device);
            return out.format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
