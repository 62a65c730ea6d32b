package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The firmware upgrade bar with the percentage written over it. While started it creeps forward by
 * itself (never past 99) so a long device step still shows movement; setProgress moves it to the
 * real value, stopProgress halts the creeping, reset empties it.
 */
public class ProgressUpgrade extends ProgressBarView {
    private static final long CREEP_INTERVAL_MS = 1000;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private final Runnable creep = new Runnable() {
        @Override
        public void run() {
            if (running && progress < 99) {
                setProgress(progress + 1);
                postDelayed(this, CREEP_INTERVAL_MS);
            }
        }
    };

    public ProgressUpgrade(Context context) {
        this(context, null);
    }

    public ProgressUpgrade(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public ProgressUpgrade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        stopProgress();
        running = true;
        postDelayed(creep, CREEP_INTERVAL_MS);
    }

    public void stopProgress() {
        running = false;
        removeCallbacks(creep);
    }

    public void reset() {
        stopProgress();
        setProgress(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgress();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(progress + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
