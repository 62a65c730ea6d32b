package com.zendevo.zendevo.module.cloudvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zendevo.zendevo.entity.FosVideo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The day ruler of cloud playback. The time under the centre line is the value (epoch seconds);
 * recorded spans are drawn on the ruler and the span being played is highlighted. Dragging moves
 * the time (the listener hears the start, the moves and the time where the finger lifted);
 * pinching switches between the hour, ten-minute and minute scales.
 */
public class TimeLineView extends View {

    /** Hears the user dragging the ruler. */
    public interface ScrubbingListener {
        void onScrubbingStart();

        default void onScrubbingMove(long value) {
        }

        void onScrubbingEnd(long value);

        default void onScrubbingCancel() {
        }
    }

    private static final long DAY = 24 * 3600;
    /** Seconds shown across the view's width at each scale. */
    private static final long[] SCALE_SPANS = {6 * 3600, 3600, 10 * 60};
    /** Seconds between labelled ticks at each scale. */
    private static final long[] SCALE_TICKS = {3600, 10 * 60, 60};

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;

    private final List<long[]> records = new ArrayList<>();
    private long dayStart = todayStart();
    private long value = dayStart;
    private long highlightStart = -1;
    private long highlightEnd = -1;
    private long latestVideoEnd = -1;
    private int scaleMode = 0;
    private boolean userScrolling;
    /** Lifted from a drag whose play is not marked yet: the screens pick that play later and read isUserScrolling() then. */
    private boolean dropped;
    private boolean scaling;
    private float downX;
    private long downValue;
    private ScrubbingListener listener;

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        recordPaint.setColor(Color.parseColor("#663478F6"));
        highlightPaint.setColor(Color.parseColor("#3478F6"));
        cursorPaint.setColor(Color.parseColor("#F24949"));
        cursorPaint.setStrokeWidth(dp(2));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float accumulated = 1f;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                value = downValue; // a lone finger's move before the second landed is no drag
                accumulated = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                accumulated *= detector.getScaleFactor();
                if (accumulated > 1.5f && scaleMode < SCALE_SPANS.length - 1) {
                    scaleMode++;
                    accumulated = 1f;
                    invalidate();
                } else if (accumulated < 0.67f && scaleMode > 0) {
                    scaleMode--;
                    accumulated = 1f;
                    invalidate();
                }
                return true;
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static long todayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public void setScrollListener(ScrubbingListener listener) {
        this.listener = listener;
    }

    /** The day's recordings, grouped by "HH:mm" as the screens keep them, and the day's start (epoch seconds). */
    public void setRecordData(HashMap<String, List<FosVideo>> recordMap, long dayStartSeconds) {
        dayStart = dayStartSeconds;
        records.clear();
        if (recordMap != null) {
            for (Map.Entry<String, List<FosVideo>> entry : recordMap.entrySet()) {
                for (FosVideo video : entry.getValue()) {
                    records.add(new long[]{video.getStartTime(), video.getEndTime()});
                }
            }
        }
        if (value < dayStart || value >= dayStart + DAY) {
            value = dayStart;
        }
        if (dropped && records.isEmpty()) {
            userScrolling = dropped = false; // a drop onto a day without recordings asks for no play
        }
        invalidate();
    }

    /** Marks the span being played. */
    public void highlightSegment(long start, long end) {
        if (dropped) {
            userScrolling = dropped = false; // the drop's play is picked: the ruler follows the playback again
        }
        highlightStart = start;
        highlightEnd = end;
        invalidate();
    }

    /** The end of the newest recording; the ruler marks it. */
    public void setLastestVideoEndTime(long end) {
        latestVideoEnd = end;
        invalidate();
    }

    /** Puts the given time (epoch seconds) under the centre line, unless the user is dragging (or a drop's play is not marked yet). */
    public void scrollToTime(long time) {
        if (userScrolling) {
            return;
        }
        value = time;
        invalidate();
    }

    /** Puts the given time under the centre line: a second of the shown day (the station screen) or, past a day's seconds, epoch seconds (the camera's). */
    public void setCurrentTime(long time) {
        scrollToTime(time < DAY ? dayStart + time : time);
    }

    /** Moves the centre line through the highlighted span; fraction 0..1 of the span. */
    public void setProgress(float fraction) {
        if (highlightStart < 0 || highlightEnd <= highlightStart) {
            return;
        }
        float clamped = Math.max(0f, Math.min(1f, fraction));
        scrollToTime(highlightStart + (long) ((highlightEnd - highlightStart) * clamped));
    }

    /** The time under the centre line, in epoch seconds. */
    public long getValue() {
        return value;
    }

    public long getCurrentTimeValue() {
        return value;
    }

    /** Values are epoch seconds, not seconds of the day. */
    public boolean isAbsoluteTime() {
        return true;
    }

    public boolean isUserScrolling() {
        return userScrolling;
    }

    /** 0: hours, 1: ten minutes, 2: minutes. */
    public int getScaleMode() {
        return scaleMode;
    }

    public boolean isMinuteScale() {
        return scaleMode == SCALE_SPANS.length - 1;
    }

    public boolean isBeforeDayStart(long time) {
        return time < dayStart;
    }

    public boolean isAfterDayEnd(long time) {
        return time >= dayStart + DAY;
    }

    /** No recording covers the time under the centre line. */
    public boolean isEmptyAtCursor() {
        for (long[] record : records) {
            if (value >= record[0] && value <= record[1]) {
                return false;
            }
        }
        return true;
    }

    /** Larger labels and lighter colours over the full-screen video. */
    public void setFullScreentextPaint(boolean fullScreen) {
        textPaint.setColor(fullScreen ? Color.WHITE : Color.DKGRAY);
        tickPaint.setColor(fullScreen ? Color.LTGRAY : Color.GRAY);
        invalidate();
    }

    private float secondsPerPixel() {
        return getWidth() == 0 ? 1 : SCALE_SPANS[scaleMode] / (float) getWidth();
    }

    private float xOf(long time) {
        return getWidth() / 2f + (time - value) / secondsPerPixel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true); // a drag that drifts up or down stays on the ruler
                userScrolling = true;
                dropped = false;
                scaling = false;
                downX = event.getX();
                downValue = value;
                if (listener != null) {
                    listener.onScrubbingStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && event.getPointerCount() == 1) {
                    value = downValue - (long) ((event.getX() - downX) * secondsPerPixel()); // by the distance since the finger went down
                    invalidate();
                    if (listener != null) {
                        listener.onScrubbingMove(value);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP: // a pinch too: the screens clear their drag and ask again for what the touch-down cancelled only here
                userScrolling = dropped = !records.isEmpty(); // held until the play it asks for is marked; no recording, no play
                if (listener != null) {
                    listener.onScrubbingEnd(value);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                userScrolling = false;
                if (listener != null) {
                    listener.onScrubbingCancel();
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
        float barTop = height * 0.45f;
        float barBottom = height * 0.75f;
        long from = value - (long) (width / 2f * secondsPerPixel());
        long to = value + (long) (width / 2f * secondsPerPixel());
        for (long[] record : records) {
            if (record[1] >= from && record[0] <= to) {
                canvas.drawRect(xOf(record[0]), barTop, xOf(record[1]), barBottom, recordPaint);
            }
        }
        if (highlightStart >= 0 && highlightEnd > highlightStart) {
            canvas.drawRect(xOf(highlightStart), barTop, xOf(highlightEnd), barBottom, highlightPaint);
        }
        if (latestVideoEnd > 0) {
            float x = xOf(latestVideoEnd);
            canvas.drawLine(x, barTop, x, barBottom, tickPaint);
        }
        long tick = SCALE_TICKS[scaleMode];
        long first = from - Math.floorMod(from - dayStart, tick);
        for (long t = first; t <= to; t += tick) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, height * 0.2f, tickPaint);
            long secondOfDay = Math.floorMod(t - dayStart, DAY);
            String label = String.format(Locale.US, "%02d:%02d", secondOfDay / 3600, secondOfDay / 60 % 60);
            canvas.drawText(label, x, height * 0.38f, textPaint);
        }
        canvas.drawLine(width / 2f, 0, width / 2f, height, cursorPaint);
    }
}
