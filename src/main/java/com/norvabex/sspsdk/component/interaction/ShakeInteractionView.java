/*
 * Turns accelerometer readings into a click on the action area, alongside the tap that
 * InteractionView handles. startInteraction() resets the base class's once-only flag and the shake
 * count, registers for the default accelerometer and arms the timeout. onSensorChanged() counts
 * readings that pass both thresholds and calls trigger() once enough have been counted. trigger()
 * reports only once and calls stopInteraction(), which unregisters the listener and cancels the
 * timeout.
 */
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;

/**
 * The action area that counts shaking the phone as a click: an acceleration beyond the speed
 * threshold (m/s², gravity taken off) that turns the phone by at least the angle, the given
 * number of times. A timeout above 0 stops listening after that many seconds.
 */
public class ShakeInteractionView extends InteractionView implements SensorEventListener {
    /**
     * Defaults are 15 m/s² beyond gravity, no minimum angle, and one shake.
     */
    private int shakeSpeed = 15;
    private int shakeAngle;
    private int shakeCount = 1;
    private int timeoutSeconds;
    private int shakes;
    private SensorManager sensorManager;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopInteraction();
        }
    };

    public ShakeInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setActionText("摇动手机或点击");
    }

    public void setTimeout(int seconds) {
        this.timeoutSeconds = seconds;
    }

    /** Values of 0 or below keep the defaults. */
    public void setShakeParams(int speed, int angle, int count) {
        if (speed > 0) {
            shakeSpeed = speed;
        }
        // A negative angle becomes 0, which every reading passes.
        shakeAngle = Math.max(angle, 0);
        if (count > 0) {
            shakeCount = count;
        }
    }

    @Override
    public void startInteraction() {
        super.startInteraction();
        shakes = 0;
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        // Cancels any timeout left from an earlier start before posting a new one.
        removeCallbacks(timeout);
        if (timeoutSeconds > 0) {
            postDelayed(timeout, timeoutSeconds * 1000L);
        }
    }

    @Override
    public void stopInteraction() {
        removeCallbacks(timeout);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The magnitude of the acceleration minus standard gravity is about 0 at rest. For
        // example, x = 20, y = 0, z = 9.8 gives about 22.3 - 9.8 = 12.5, which is below the
        // default of 15.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        // Angle between the z axis and the reading, with z scaled by gravity and clamped to [-1,
        // 1] because acos of a value outside that range is NaN; lying face-up gives 0 degrees, and
        // z = 0 gives 90.
        double tilt = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, z / SensorManager.GRAVITY_EARTH))));
        if (force >= shakeSpeed && tilt >= shakeAngle) {
            shakes++;
            // shakes is not cleared here; after the first trigger() the listener is unregistered
            // and the once-only flag ignores further calls until the next start.
            if (shakes >= shakeCount) {
                trigger();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
