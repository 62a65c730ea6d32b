/*
 * Animates a pulse: a filled disc of initialRadius at the centre, rings that grow from the centre
 * to maxRadius while fading, and a bitmap drawn on top. start2 begins a self-reposting tick that
 * adds a ring every waveInterval ms and starts a countdown of timerDuration ms; when the countdown
 * ends, ticking stops and the FinishListener is told. stop ends ticking and cancels the countdown
 * without calling the listener. onDraw drops rings older than waveDuration and redraws every 10 ms
 * while any remain, so rings already started finish after ticking stops.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ivyiot.IvySmart.R;

import bluetooth.BluetoothConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BluetoothWaveView extends View {
    /**
     * Radius of the static centre disc, in pixels.
     */
    private float initialRadius = 36;
    /**
     * Computed from the view size in onSizeChanged unless setMaxRadius was called first.
     */
    private float maxRadius;
    private float maxRadiusRate = 0.85f;

    private long waveDuration = 2000L;
    private int waveInterval = 500;
    private boolean running;
    private Paint paint;
    protected long timerDuration;

    private Interpolator interpolator = new LinearInterpolator();

    private List<Wave> waves = new ArrayList<>();

    private long lastWaveTime;

    private boolean maxRadiusSet;

    private CountDownTimer timer;
    FinishListener listener;

    /**
     * Adds a ring and reposts itself while running is set; once it is cleared, the next run ends
     * the chain.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                postDelayed(tickRunnable, waveInterval);
            }
        }
    };

    public BluetoothWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timerDuration = BluetoothConfigManager.DEFAULT_TIMER_DURATION;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setStyle(Paint.Style.FILL);
    }

    private void drawCenterIcon(Canvas canvas) {
        Bitmap centerIcon = BitmapFactory.decodeResource(
                getResources(), R.drawable.add_bluetooth);
        if (centerIcon == null)
            return;
        canvas.drawBitmap(centerIcon, (getWidth() - centerIcon.getWidth()) / 2.0f,
                (getHeight() - centerIcon.getHeight()) / 2.0f, null);
    }

    /**
     * Calls that arrive within waveInterval of the last ring are ignored, so rings stay at least
     * that far apart however often this is called.
     */
    private void addWave() {
        long time = System.currentTimeMillis();
        if (time - lastWaveTime < waveInterval)
            return;
        Wave wave = new Wave();
        waves.add(wave);
        invalidate();
        lastWaveTime = time;
    }

    /**
     * Ticks every second, but only onFinish acts: it clears running, which ends the tick chain,
     * and then notifies the listener.
     */
    private void startTimer(long duration) {
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onFinish() {
                running = false;
                if (listener != null)
                    listener.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Ignored while already running. The first ring is added at once, then one every waveInterval
     * ms.
     */
    public void start2() {
        if (running)
            return;
        running = true;
        tickRunnable.run();
        startTimer(timerDuration);
    }

    public void stop() {
        if (running) {
            running = false;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Wave> iterator = waves.iterator();

        // The centre disc uses the shared paint, so it is drawn with whatever alpha the last ring
        // of the previous frame set.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, initialRadius, paint);
        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            // Expired rings are removed through the iterator so the list can shrink while it is
            // being walked.
            if (System.currentTimeMillis() - wave.startTime < waveDuration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2,wave.getRadius(), paint);
            } else {
                iterator.remove();
            }
        }
        drawCenterIcon(canvas);
        // Redrawing continues while rings exist; with none left, the view stops invalidating
        // itself.
        if (waves.size() > 0)
            postInvalidateDelayed(10);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        // Example: a 400×600 view with rate 0.85 gives 400 × 0.85 / 2 = 170px. A rate changed
        // later takes effect only at the next size change.
        if (!maxRadiusSet) {
            maxRadius = Math.min(width, height) * maxRadiusRate / 2.0f;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        waveDuration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Null restores the linear default, so Wave always has an interpolator to call.
        this.interpolator = interpolator;
        if (interpolator == null)
            this.interpolator = new LinearInterpolator();
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int interval) {
        this.waveInterval = interval;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public interface FinishListener {
        void onFinish();
    }

    private class Wave {
        private long startTime;

        public Wave() {
            startTime = System.currentTimeMillis();
        }

        /**
         * t is the ring's elapsed share of waveDuration. With the linear default and 500 ms of
         * 2000, t = 0.25, so alpha = (1 − 0.25) × 128 = 96 and radius = 0.25 × maxRadius, e.g.
         * 42.5px when maxRadius is 170.
         */
        public int getAlpha() {
            float t = (System.currentTimeMillis() - startTime) * 1.0f
                    / waveDuration;
            return (int) ((1.0f - interpolator.getInterpolation(t)) * 128);
        }

        public float getRadius() {
            float t = (System.currentTimeMillis() - startTime) * 1.0f
                    / waveDuration;
            return interpolator.getInterpolation(t) * maxRadius;
        }

    }
}
