/*
 * Turns gyroscope readings into twist reports for a card icon. start() records the start time,
 * clears the angle state, registers for the default gyroscope and arms the auto-close runnable.
 * Each onSensorChanged() adds the z-axis rate times the time since the previous event to angle. It
 * arms when the angle reaches the threshold and reports when the angle swings back near zero.
 * stop(), called directly or by the auto-close runnable, unregisters the listener and cancels that
 * runnable.
 */
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The card's twist icon. Between start and stop it integrates the gyroscope: turning the phone
 * by 35 degrees one way and back counts as a twist. With a touch window set, only twists within
 * that many seconds of the start count; with an auto-close time, it stops after that many
 * seconds.
 */
public class QyTwistView extends AppCompatImageView implements SensorInteractionView, SensorEventListener {
    /**
     * Arms at 35 degrees either way; the return only counts once the angle falls below a third of
     * it, about 11.7 degrees.
     */
    private static final double TWIST_DEGREES = 35;

    private int touchWindowSeconds;
    private int autoCloseSeconds;
    private long startedAt;
    private long lastEventNanos;
    private double angle;
    private boolean turned;
    private InteractionListener listener;
    private SensorManager sensorManager;
    private final Runnable autoClose = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public QyTwistView(Context context) {
        super(context);
    }

    public void setTouchWindowSeconds(int seconds) {
        this.touchWindowSeconds = seconds;
    }

    public void setAutoCloseSeconds(int seconds) {
        this.autoCloseSeconds = seconds;
    }

    public void setOnTwistListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // A second start() while a manager is held is ignored, so the start time and angle are not
        // reset in the middle of a gesture.
        if (sensorManager != null) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        angle = 0;
        turned = false;
        // Zero means no event has come yet, so the first event only sets the time base and adds no
        // angle.
        lastEventNanos = 0;
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        if (autoCloseSeconds > 0) {
            // Posted on the view's message queue; stop() removes it again, so a view stopped early
            // is not stopped a second time later.
            postDelayed(autoClose, autoCloseSeconds * 1000L);
        }
    }

    @Override
    public void stop() {
        removeCallbacks(autoClose);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastEventNanos != 0) {
            // Timestamps are in nanoseconds and values[2] is the rate about z in radians per
            // second, so 2 rad/s over a 20 ms gap adds about 2.3 degrees.
            double seconds = (event.timestamp - lastEventNanos) / 1e9;
            angle += Math.toDegrees(event.values[2] * seconds);
        }
        lastEventNanos = event.timestamp;
        // The sign is dropped, so turning either way arms, and the angle keeps accumulating after
        // arming until it comes back.
        if (!turned && Math.abs(angle) >= TWIST_DEGREES) {
            turned = true;
        } else if (turned && Math.abs(angle) < TWIST_DEGREES / 3) {
            turned = false;
            // The state resets whether or not the twist is reported, so each twist is judged on
            // its own.
            angle = 0;
            boolean inWindow = touchWindowSeconds <= 0
                    || SystemClock.elapsedRealtime() - startedAt <= touchWindowSeconds * 1000L;
            if (inWindow && listener != null) {
                listener.onTwist();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
