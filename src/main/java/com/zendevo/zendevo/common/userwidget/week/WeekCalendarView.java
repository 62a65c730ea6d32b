/*
 * Draws seven day cells, Sunday through Saturday, for the week containing weekOf, and turns a tap
 * into a selected day. setRecordDays turns date strings with any separators into yyyyMMdd keys;
 * onDraw builds the same key for each drawn day to decide whether to mark it. The selected day is
 * also compared by key, so only its date counts, not its time. selectDate moves both the mark and
 * the shown week, while a tap only moves the mark within the shown week and tells the listener.
 */
package com.zendevo.zendevo.common.userwidget.week;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.CustomDateCalendar;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One week (Sunday to Saturday) of the alarm message calendar: the week of the selected day, or of
 * today. Days with messages get a dot; the selected day is marked. Tapping a day reports it.
 */
public class WeekCalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(CustomDateCalendar selectedDate);
    }

    private static final int DAYS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds yyyyMMdd keys, the format key() produces.
     */
    private final Set<String> recordDays = new HashSet<>();
    /**
     * Any instant within the week to show; it is today until selectDate is called.
     */
    private long weekOf = System.currentTimeMillis();
    /**
     * -1 means no day is marked.
     */
    private long selected = -1;
    private OnDateSelectedListener listener;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 scaled by density, so 14 dp.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** The days that have messages, in any date format with year, month and day in that order. */
    public void setRecordDays(List<String> days) {
        recordDays.clear();
        if (days != null) {
            for (String day : days) {
                if (day != null) {
                    // Leading non-digits are dropped so the split yields no empty first part, e.g.
                    // "2024-3-5 10:00" gives 2024, 3, 5, 10, 00 and the key "20240305"; with fewer
                    // than three numbers every non-digit is removed, so "20240305" stays as it is.
                    String[] parts = day.replaceAll("^\\D+", "").split("\\D+");
                    // Only month and day are padded; the year is taken as written.
                    recordDays.add(parts.length >= 3 ? parts[0] + pad(parts[1]) + pad(parts[2])
                            : day.replaceAll("\\D", ""));
                }
            }
        }
        invalidate();
    }

    /** Marks the day (time in milliseconds) and shows its week; the listener is not told. */
    public void selectDate(long timeMillis) {
        selected = timeMillis;
        weekOf = timeMillis;
        invalidate();
    }

    public void clearSelectedDate() {
        selected = -1;
        invalidate();
    }

    private Calendar dayOfWeek(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weekOf);
        // Moves back to Sunday, then forward index days: a Wednesday (DAY_OF_WEEK 4) with index 0
        // shifts by 1 - 4 + 0 = -3. The time of day of weekOf is kept.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK) + index);
        return calendar;
    }

    private static String pad(String part) {
        return part.length() == 1 ? "0" + part : part;
    }

    private static String key(Calendar c) {
        // MONTH is zero-based, hence the +1.
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) DAYS;
        // Puts the middle of the text's ascent-to-descent span on the view's vertical middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Read on every draw, so a theme change shows at the next invalidate.
        markPaint.setColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
        String selectedKey = null;
        if (selected >= 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selected);
            selectedKey = key(c);
        }
        for (int i = 0; i < DAYS; i++) {
            Calendar day = dayOfWeek(i);
            float cx = cell * i + cell / 2f;
            boolean isSelected = key(day).equals(selectedKey);
            if (isSelected) {
                // A selected day gets the filled circle and white text but no message dot, even if
                // it has messages.
                canvas.drawCircle(cx, getHeight() / 2f, Math.min(cell, getHeight()) / 2.5f, markPaint);
            } else if (recordDays.contains(key(day))) {
                // Message dot of radius 3 dp at 85% of the height.
                canvas.drawCircle(cx, getHeight() * 0.85f, 3 * getResources().getDisplayMetrics().density, markPaint);
            }
            textPaint.setColor(isSelected ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift acts; a width of 0 (not yet laid out) is skipped so the division below
        // cannot be by zero.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Width 700 and x 350 give 350*7/700 = 3, Wednesday; the clamp keeps touches at or
            // past the edges within 0..6.
            int index = Math.max(0, Math.min(DAYS - 1, (int) (event.getX() * DAYS / getWidth())));
            Calendar day = dayOfWeek(index);
            // The stored time carries weekOf's time of day; weekOf is unchanged, so the shown week
            // stays.
            selected = day.getTimeInMillis();
            invalidate();
            if (listener != null) {
                listener.onDateSelected(new CustomDateCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                        day.get(Calendar.DAY_OF_MONTH)));
            }
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the later
        // ACTION_UP.
        return true;
    }
}
