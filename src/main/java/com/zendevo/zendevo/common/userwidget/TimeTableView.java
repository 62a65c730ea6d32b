package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An NVR channel's weekly recording plan: seven rows (days) of 24 hour cells, each cell set to no
 * recording, recording all the time (Schedule) or recording on events. A day is one long in the
 * schedule, two bits per hour from bit 0 (0 none, 1 schedule, 2 event). Touching cells paints them
 * with the mode chosen by setColor, unless touching is turned off.
 */
public class TimeTableView extends View {

    public enum RecordingMode {
        None, Schedule, Event
    }

    private static final int DAYS = 7;
    private static final int HOURS = 24;
    private final Paint paint = new Paint();
    private final long[] schedule = new long[DAYS];
    private RecordingMode paintMode = RecordingMode.Schedule;
    private boolean touchable = true;

    public TimeTableView(Context context) {
        super(context);
    }

    public TimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The mode that touched cells get. */
    public void setColor(RecordingMode mode) {
        paintMode = mode;
    }

    public void setOnTouch(boolean touchable) {
        this.touchable = touchable;
    }

    public void setRecordingSchedule(long[] days) {
        for (int i = 0; i < DAYS; i++) {
            schedule[i] = days != null && i < days.length ? days[i] : 0;
        }
        invalidate();
    }

    public long[] getRecordingSchedule() {
        return schedule.clone();
    }

    /** Every hour of every day recorded all the time. */
    public void restoreDefault() {
        for (int day = 0; day < DAYS; day++) {
            for (int hour = 0; hour < HOURS; hour++) {
                setCell(day, hour, RecordingMode.Schedule);
            }
        }
        invalidate();
    }

    private RecordingMode getCell(int day, int hour) {
        int value = (int) ((schedule[day] >> (2 * hour)) & 3);
        return value == 1 ? RecordingMode.Schedule : value == 2 ? RecordingMode.Event : RecordingMode.None;
    }

    private void setCell(int day, int hour, RecordingMode mode) {
        long bits = mode == RecordingMode.Schedule ? 1 : mode == RecordingMode.Event ? 2 : 0;
        schedule[day] = (schedule[day] & ~(3L << (2 * hour))) | (bits << (2 * hour));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / (float) HOURS;
        float cellH = getHeight() / (float) DAYS;
        for (int day = 0; day < DAYS; day++) {
            for (int hour = 0; hour < HOURS; hour++) {
                RecordingMode mode = getCell(day, hour);
                paint.setColor(mode == RecordingMode.Schedule ? Color.parseColor("#3D8BFF")
                        : mode == RecordingMode.Event ? Color.parseColor("#FFA940") : Color.parseColor("#EEEEEE"));
                canvas.drawRect(hour * cellW + 1, day * cellH + 1, (hour + 1) * cellW - 1, (day + 1) * cellH - 1, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int hour = (int) (event.getX() * HOURS / getWidth());
            int day = (int) (event.getY() * DAYS / getHeight());
            if (hour >= 0 && hour < HOURS && day >= 0 && day < DAYS) {
                setCell(day, hour, paintMode);
                invalidate();
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
