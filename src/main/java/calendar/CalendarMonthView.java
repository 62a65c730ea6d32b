package calendar;

import android.content.Context;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;

import java.util.List;

/**
 * One month page of the SD card playback calendar: a CalendarCard whose days with recordings are
 * marked, telling its screen when the shown month changes and when a day is picked. The pages of
 * one screen share the selected date.
 */
public class CalendarMonthView extends CalendarCard {

    public interface CalendarListener {
        void onMonthChanged(CustomDateCalendar month);

        /** direction: the picked day's month relative to the shown one (as CalendarCard reports it). */
        void onDateSelected(CustomDateCalendar date, int direction);
    }

    /** The date picked on any page. */
    public static CustomDateCalendar selectedDate;
    /** The day marked as today's on the pages. */
    public static CustomDateCalendar selectedDay;

    public CalendarMonthView(Context context, final CalendarListener listener) {
        super(context, new CalendarCard.CalendarListener() {
            @Override
            public void changeDate(CustomDateCalendar displayCalendar) {
                listener.onMonthChanged(displayCalendar);
            }

            @Override
            public void clickDate(CustomDateCalendar date, int isCurrentDate) {
                selectedDate = date;
                listener.onDateSelected(date, isCurrentDate);
            }
        });
    }

    /** Shows the month of date with date selected; recordDays (may be null) marks the days with recordings. */
    public void setSelectDate(CustomDateCalendar date, List<String> recordDays) {
        setDate(date, recordDays);
    }

    public void setData(CustomDateCalendar date, List<String> recordDays) {
        setDate(date, recordDays);
    }

    public void updateCalendar(CustomDateCalendar date, List<String> recordDays) {
        setDate(date, recordDays);
    }
}
