/*
 * Draws seven day numbers, oldest at the left and today at the right, computed from the device
 * clock on every draw and every tap. Days are compared as zero-padded eight-digit year-month-day
 * keys: setDataList turns the input strings into keys in recordDays, key() builds the same form
 * from a CustomDateCalendar, and onDraw colours each shown day by whether its key matches. A tap
 * on ACTION_UP maps x to a cell and passes that day through changeChosenDay with notify on.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.CustomDateCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The strip of the last seven days under a cloud video (today at the right). Days that have
 * recordings are drawn dark, others grey; the chosen day is marked. Tapping a day chooses it and
 * tells the listener (fromUser true).
 */
public class DateLine extends View {

    public interface OnDateChangeListener {
        void onDateChange(CustomDateCalendar date, boolean fromUser);
    }

    /**
     * Number of cells; the view's width is split evenly among them.
     */
    private static final int DAYS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keys of days that have recordings, compared with key() output.
     */
    private final Set<String> recordDays = new HashSet<>();
    private CustomDateCalendar chosenDay = new CustomDateCalendar();
    private OnDateChangeListener listener;

    public DateLine(Context context) {
        this(context, null);
    }

    public DateLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    /** The days with recordings, in any date format with year, month and day in that order. */
    public void setDataList(List<String> days) {
        recordDays.clear();
        if (days != null) {
            for (String day : days) {
                if (day != null) {
                    // Strips leading non-digits, then splits on runs of non-digits. For "1/2/3"
                    // the parts are 1, 2, 3 and the key is 00010203; anything after the third part
                    // is ignored.
                    String[] parts = day.replaceAll("^\\D+", "").split("\\D+");
                    if (parts.length >= 3) {
                        recordDays.add(String.format("%04d%02d%02d", Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                    } else {
                        // With fewer than three numeric parts, the digits alone are kept, so
                        // "x12y34" gives "1234". Such an entry matches only if its digits already
                        // form the full eight-digit key.
                        recordDays.add(day.replaceAll("\\D", ""));
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Null is ignored and the previous day stays chosen.
     */
    public void setChosenDay(CustomDateCalendar day) {
        if (day != null) {
            chosenDay = day;
            invalidate();
        }
    }

    /** Chooses the day, telling the listener when notify is true (as if the user tapped it). */
    public void changeChosenDay(CustomDateCalendar day, boolean notify) {
        setChosenDay(day);
        // The listener hears fromUser true whenever notify is set, even when the call came from
        // code.
        if (notify && listener != null && day != null) {
            listener.onDateChange(day, true);
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    private List<CustomDateCalendar> shownDays() {
        List<CustomDateCalendar> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starts six days back, so after seven steps of one day the last cell is today.
        calendar.add(Calendar.DAY_OF_MONTH, -(DAYS - 1));
        for (int i = 0; i < DAYS; i++) {
            // Calendar.MONTH counts from 0; adding 1 gives months 1–12, the form that the parsed
            // strings give and key() formats.
            days.add(new CustomDateCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static String key(CustomDateCalendar day) {
        return String.format("%04d%02d%02d", day.year, day.month, day.day);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<CustomDateCalendar> days = shownDays();
        // E.g. 700 px wide gives 100 px cells with centres at 50, 150, …, 650.
        float cell = getWidth() / (float) DAYS;
        // ascent is negative and descent positive, so this baseline puts the text's middle at the
        // view's middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Colour read from the theme on each draw, so a theme change shows on the next redraw.
        markPaint.setColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
        for (int i = 0; i < days.size(); i++) {
            CustomDateCalendar day = days.get(i);
            float cx = cell * i + cell / 2f;
            boolean chosen = key(day).equals(key(chosenDay));
            if (chosen) {
                // Radius min(cell, height) / 2.5: with a 100 px cell and 80 px height it is 32, so
                // the mark fits both ways.
                canvas.drawCircle(cx, getHeight() / 2f, Math.min(cell, getHeight()) / 2.5f, markPaint);
            }
            // The chosen day is white on the mark; others are black if they have recordings and
            // light grey if not.
            textPaint.setColor(chosen ? Color.WHITE : recordDays.contains(key(day)) ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(String.valueOf(day.day), cx, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // x × 7 / width, clamped to 0–6: with width 700 and x 420 this is 4.2, so cell 4, the
            // fifth day.
            int index = Math.max(0, Math.min(DAYS - 1, (int) (event.getX() * DAYS / getWidth())));
            changeChosenDay(shownDays().get(index), true);
        }
        // Claims every event so that ACTION_UP arrives after ACTION_DOWN.
        return true;
    }
}
