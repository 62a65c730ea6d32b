package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.message.CalendarCardRichMedia;

import java.util.Date;

import app.util.CommonUtils;

/**
 * Date helpers of the month calendars (CalendarCard, CalendarCardRichMedia) that the playback,
 * cloud video and message screens show: the date text of the calendar button, the "yyyyMMdd" keys
 * of the days with recordings, paging between months and sliding the calendar in and out.
 */
public class CalendarUtils {

    /** The way the month pager last moved. */
    public enum SildeDirection {
        RIGHT, LEFT, NO_SILDE, SCROLL_TO
    }

    private static final long SLIDE_DURATION = 200;

    /** 3 → "03". */
    public static String formatTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** The date text of the calendar button: "yyyy-MM-dd", "dd-MM-yyyy" in day-first languages, or else "MM-dd-yyyy". */
    public static String formatDate(CustomDateCalendar date) {
        if (date == null) {
            return "";
        }
        String month = formatTwoDigits(date.month);
        String day = formatTwoDigits(date.day);
        if (CommonUtils.isYearFirstLocale()) {
            return date.year + "-" + month + "-" + day;
        }
        if (CommonUtils.getDatePattern().startsWith("dd")) {
            return day + "-" + month + "-" + date.year;
        }
        return month + "-" + day + "-" + date.year;
    }

    /** The month title above the calendar: "yyyy-MM" or "MM-yyyy". */
    public static String formatMonthTitle(CustomDateCalendar date) {
        if (date == null) {
            return "";
        }
        String month = formatTwoDigits(date.month);
        if (CommonUtils.isYearFirstLocale()) {
            return date.year + "-" + month;
        }
        return month + "-" + date.year;
    }

    /** The day a date text shows (see formatDate; "yyyyMMdd" is read too); today when it holds none. */
    public static CustomDateCalendar parseDate(TextView view) {
        return parseDate(view == null || view.getText() == null ? null : view.getText().toString());
    }

    public static CustomDateCalendar parseDate(String text) {
        CustomDateCalendar today = new CustomDateCalendar();
        if (TextUtils.isEmpty(text)) {
            return today;
        }
        String[] parts = text.trim().split("[^0-9]+");
        java.util.List<String> numbers = new java.util.ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty()) {
                numbers.add(part);
            }
        }
        try {
            if (numbers.size() == 1 && numbers.get(0).length() == 8) {
                String key = numbers.get(0);
                return new CustomDateCalendar(Integer.parseInt(key.substring(0, 4)),
                        Integer.parseInt(key.substring(4, 6)), Integer.parseInt(key.substring(6)));
            }
            if (numbers.size() < 3) {
                return today;
            }
            if (numbers.get(0).length() == 4) {
                return new CustomDateCalendar(Integer.parseInt(numbers.get(0)), Integer.parseInt(numbers.get(1)),
                        Integer.parseInt(numbers.get(2)));
            }
            int year = Integer.parseInt(numbers.get(2));
            int first = Integer.parseInt(numbers.get(0));
            int second = Integer.parseInt(numbers.get(1));
            if (CommonUtils.getDatePattern().startsWith("dd")) {
                return new CustomDateCalendar(year, second, first);
            }
            return new CustomDateCalendar(year, first, second);
        } catch (NumberFormatException e) {
            return today;
        }
    }

    /** A date text as the "yyyyMMdd" key of the record lists; "" when the text holds no date. */
    public static String toDateKey(String text) {
        if (TextUtils.isEmpty(text) || text.replaceAll("[^0-9]", "").length() < 5) {
            return "";
        }
        CustomDateCalendar date = parseDate(text);
        return date.year + formatTwoDigits(date.month) + formatTwoDigits(date.day);
    }

    /** A group title of the message lists ("yyyyMMdd" or a date text) as "yyyy-MM-dd". */
    public static String formatGroupTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        CustomDateCalendar date = parseDate(title);
        return date.year + "-" + formatTwoDigits(date.month) + "-" + formatTwoDigits(date.day);
    }

    /** A group title of the message lists as the start of that day. */
    public static Date parseTitle(String title) {
        return new Date(parseDate(title).getTime());
    }

    /** Today, as the playback screens take it in "current_custom_date". */
    public static CustomDateCalendar getCurrentDate() {
        return new CustomDateCalendar();
    }

    public static boolean isToday(CustomDateCalendar date) {
        return DateUtilCalendar.isToday(date);
    }

    /** A day can be chosen when it is not after today. */
    public static boolean isValidDate(CustomDateCalendar date) {
        return date != null && date.getTime() <= new CustomDateCalendar().getTime();
    }

    public static CustomDateCalendar nextDay(CustomDateCalendar date) {
        return date.getNextDay(date);
    }

    public static CustomDateCalendar previousDay(CustomDateCalendar date) {
        return date.getPreviousDay(date);
    }

    /**
     * A page of the month pager was selected: the card on that page moves to the next month when
     * the pager went right, to the previous one when it went left. views may still be null; then
     * the adapter's cards are used.
     */
    public static void onPageChanged(int position, View[] views, SildeDirection direction, CalendarViewAdapter adapter) {
        View[] cards = views != null ? views : adapter == null ? null : adapter.getAllItems();
        if (cards == null || cards.length == 0) {
            return;
        }
        View card = cards[position % cards.length];
        if (direction == SildeDirection.RIGHT) {
            if (card instanceof CalendarCard) {
                ((CalendarCard) card).nextMonth();
            } else if (card instanceof CalendarCardRichMedia) {
                ((CalendarCardRichMedia) card).nextMonth();
            }
        } else if (direction == SildeDirection.LEFT) {
            if (card instanceof CalendarCard) {
                ((CalendarCard) card).previousMonth();
            } else if (card instanceof CalendarCardRichMedia) {
                ((CalendarCardRichMedia) card).previousMonth();
            }
        }
    }

    /** Scrolls the list of days so that the given day of the month is in view. */
    public static void scrollToDay(final ScrollView scrollView, final int day) {
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return;
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View content = scrollView.getChildAt(0);
                int y = 0;
                if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
                    ViewGroup rows = (ViewGroup) content;
                    View row = rows.getChildAt(Math.max(0, Math.min(day - 1, rows.getChildCount() - 1)));
                    y = row.getTop();
                } else if (content != null) {
                    y = content.getHeight() * Math.max(0, day - 1) / 31;
                }
                scrollView.smoothScrollTo(0, y);
            }
        });
    }

    /** Slides the calendar panel in from the top. */
    public static void showCalendar(View calendarView, Context context) {
        if (calendarView == null || calendarView.getVisibility() == View.VISIBLE) {
            return;
        }
        calendarView.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(SLIDE_DURATION);
        calendarView.startAnimation(animation);
    }

    /** Slides the calendar panel back up and hides it. */
    public static void hideCalendar(final View calendarView, Context context) {
        if (calendarView == null || calendarView.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(SLIDE_DURATION);
        calendarView.startAnimation(animation);
        calendarView.setVisibility(View.GONE);
    }
}
