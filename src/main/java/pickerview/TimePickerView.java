/*
 * Builds a date-time picker of up to six numeric wheels, year through second, made only for the
 * fields flagged in options.type. The constructor centres each wheel on the current time, clamped
 * into the start–end range, and records each wheel's lowest value. onSubmit turns wheel indexes
 * back into field values by adding that minimum and fills a Calendar, which it passes to the
 * listener.
 */
package pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

import java.util.Calendar;

import wheel.NumericWheelAdapter;

/**
 * A picker of a date and time: one wheel for each field the builder asked for, starting at now
 * (kept within the range given); Confirm reports the picked time.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final WheelView[] columns = new WheelView[FIELDS.length];
    /**
     * Lowest value of each wheel, so an item index plus this gives the field value; with years
     * from 2014, index 10 is 2024.
     */
    private final int[] minimums = new int[FIELDS.length];

    TimePickerView(Context context, PickerOptions options, OnTimeSelectListener listener) {
        super(context, options);
        this.listener = listener;
        Calendar now = Calendar.getInstance();
        if (options.startDate != null && now.before(options.startDate)) {
            now = (Calendar) options.startDate.clone();
        } else if (options.endDate != null && now.after(options.endDate)) {
            now = (Calendar) options.endDate.clone();
        }
        // Without bounds the year wheel spans ten years either side of the starting year, for
        // example 2015 to 2035 around 2025.
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 10;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 10;
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            minimums[i] = ranges[i][0];
            WheelView wheel = new WheelView(context);
            wheel.setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1], 1, i == 0 ? null : "%02d"));
            // Calendar.MONTH counts from 0, so one is added to match the 1–12 wheel: March (2)
            // becomes value 3, which is item 2.
            int value = now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setCurrentItem(value - ranges[i][0]);
            columns[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    protected void onSubmit(View clicked) {
        Calendar picked = Calendar.getInstance();
        picked.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            if (columns[i] == null) {
                // Missing hour, minute and second wheels give 0, while missing date wheels keep
                // today's value.
                if (i >= 3) {
                    picked.set(FIELDS[i], 0);
                }
                continue;
            }
            int value = columns[i].getCurrentItem() + minimums[i];
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                // The day wheel always offers 1–31, so the day is set to 1 first and the maximum
                // is taken for the picked year and month, then the choice is capped: 31 in
                // February 2023 becomes 28.
                picked.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            picked.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
        }
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), clicked);
        }
    }
}
