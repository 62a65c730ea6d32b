package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.SDPlaybackParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import calendar.TimeLineListener;

/**
 * The day ruler of SD-card playback. The time under the centre line is the value (epoch seconds);
 * the day's recordings are drawn in the colour of their event type (the listener is asked for it
 * with onTimeLineTypeChanged, and answers through setCloudVideoColor), the one being played is
 * outlined, and its progress moves the line. Dragging tells the listener the start, the moves and
 * the time where the finger lifted.
 */
public class PlayBackTimeLineView extends View {
    private static final long DAY = 24 * 3600;
    private static final long SPAN = 2 * 3600;
    private static final long TICK = 10 * 60;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final Paint playPaint = new Paint();
    private final Paint cursorPaint = new Paint();

    private final List<SDPlaybackParam> records = new ArrayList<>();
    private TimeLineListener listener;
    private int timeZoneSeconds;
    private long value;
    private long playStart = -1;
    private long playEnd = -1;
    private boolean dragging;
    private float lastX;

    public PlayBackTimeLineView(Context context) {
        this(context, null);
    }

    public PlayBackTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        recordPaint.setColor(Color.parseColor("#663478F6"));
        playPaint.setColor(Color.parseColor("#3478F6"));
        playPaint.setStyle(Paint.Style.STROKE);
        playPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        cursorPaint.setColor(Color.parseColor("#F24949"));
        cursorPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        init();
    }

    /** Empties the ruler and puts the line at now. */
    public void init() {
        records.clear();
        playStart = playEnd = -1;
        value = System.currentTimeMillis() / 1000;
        invalidate();
    }

    public void setTimeLineListener(TimeLineListener listener) {
        this.listener = listener;
    }

    /** The device's offset from UTC in seconds, for the hour labels. */
    public void setTimeZone(long timeZoneSeconds) {
        this.timeZoneSeconds = (int) timeZoneSeconds;
        invalidate();
    }

    /** The colour (a colour resource) of the recordings of the type the listener was just asked about. */
    public void setCloudVideoColor(int colorRes) {
        recordPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private static long start(SDPlaybackParam param) {
        return param.playbackRecordInfo != null ? param.playbackRecordInfo.startTime : param.sTime;
    }

    private static long end(SDPlaybackParam param) {
        return param.playbackRecordInfo != null ? param.playbackRecordInfo.endTime : param.eTime;
    }

    /** Times given in milliseconds are taken as seconds. */
    private static long seconds(long time) {
        return time > 100_000_000_000L ? time / 1000 : time;
    }

    /** The recordings grouped by their start hour ("HH"). */
    public HashMap<String, List<SDPlaybackParam>> groupRecords(List<SDPlaybackParam> list) {
        HashMap<String, List<SDPlaybackParam>> map = new HashMap<>();
        if (list == null) {
            return map;
        }
        for (SDPlaybackParam param : list) {
            long local = start(param) + timeZoneSeconds;
            String hour = String.format(Locale.US, "%02d", Math.floorMod(local, DAY) / 3600);
            List<SDPlaybackParam> group = map.get(hour);
            if (group == null) {
                group = new ArrayList<>();
                map.put(hour, group);
            }
            group.add(param);
        }
        return map;
    }

    /** The day's recordings (the map is the grouping of the list); null clears the ruler. */
    public void setRecords(HashMap<String, List<SDPlaybackParam>> map, List<SDPlaybackParam> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        invalidate();
    }

    /** The recording at a time of the given day, or null when none covers it. */
    public SDPlaybackParam findRecordAt(long time, CustomDateCalendar day) {
        long t = seconds(time);
        for (SDPlaybackParam param : records) {
            if (t >= start(param) && t <= end(param)) {
                return param;
            }
        }
        return null;
    }

    /** Outlines the recording being played. */
    public void setPlayRange(long start, long end) {
        playStart = seconds(start);
        playEnd = seconds(end);
        invalidate();
    }

    public void setCurrentTime(long time) {
        scrollToTime(time);
    }

    /** Puts the time under the centre line, unless the user is dragging. */
    public void scrollToTime(long time) {
        if (dragging) {
            return;
        }
        value = seconds(time);
        invalidate();
    }

    /** Moves the line through the played recording: current of total milliseconds played. */
    public void updateProgress(long current, long total) {
        if (playStart < 0) {
            return;
        }
        scrollToTime(playStart + Math.max(0, current) / 1000);
    }

    public long getValue() {
        return value;
    }

    private float secondsPerPixel() {
        return getWidth() == 0 ? 1 : SPAN / (float) getWidth();
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - value) / secondsPerPixel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                if (listener != null) {
                    listener.onTimeScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                long delta = (long) ((event.getX() - lastX) * secondsPerPixel());
                value -= delta;
                lastX += delta / secondsPerPixel();
                invalidate();
                if (listener != null) {
                    listener.onTimeScrollMove(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) {
                    listener.onTimeScrollEnd(value);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float top = height * 0.45f;
        float bottom = height * 0.75f;
        for (SDPlaybackParam param : records) {
            if (listener != null) {
                listener.onTimeLineTypeChanged(param.playbackRecordInfo != null ? param.playbackRecordInfo.recordType : param.recordType);
            }
            canvas.drawRect(xOf(start(param)), top, xOf(end(param)), bottom, recordPaint);
        }
        if (playStart >= 0 && playEnd > playStart) {
            canvas.drawRect(xOf(playStart), top, xOf(playEnd), bottom, playPaint);
        }
        long from = value - (long) (width / 2f * secondsPerPixel());
        long to = value + (long) (width / 2f * secondsPerPixel());
        for (long t = from - Math.floorMod(from + timeZoneSeconds, TICK); t <= to; t += TICK) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, height * 0.2f, tickPaint);
            long local = Math.floorMod(t + timeZoneSeconds, DAY);
            canvas.drawText(String.format(Locale.US, "%02d:%02d", local / 3600, local / 60 % 60), x, height * 0.38f, textPaint);
        }
        canvas.drawLine(width / 2f, 0, width / 2f, height, cursorPaint);
    }
}
