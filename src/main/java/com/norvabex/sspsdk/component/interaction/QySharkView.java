package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The card's shake icon. Between start and stop it listens to the accelerometer: an
 * acceleration beyond the speed threshold (m/s², gravity taken off) that tilts the phone by at
 * least the angle counts as a shake; after the given number of shakes the listener hears of it,
 * at most once a second.
 */
public class QySharkView extends AppCompatImageView implements SensorInteractionView, SensorEventListener {
    private int shakeSpeed = 15;
    private int shakeAngle;
    private int shakeCount = 1;
    private int shakes;
    private long lastShakeAt;
    private OnShakeListener listener;
    private SensorManager sensorManager;

    public QySharkView(Context context) {
        super(context);
    }

    /** Values of 0 or below keep the defaults. */
    public void setShakeConfig(int speed, int angle, int count) {
        if (speed > 0) {
            shakeSpeed = speed;
        }
        shakeAngle = Math.max(angle, 0);
        if (count > 0) {
            shakeCount = count;
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        if (sensorManager != null) {
            return;
        }
        shakes = 0;
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public void stop() {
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
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        double tilt = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, z / SensorManager.GRAVITY_EARTH))));
        if (force < shakeSpeed || tilt < shakeAngle) {
            return;
        }
        shakes++;
        long now = SystemClock.elapsedRealtime();
        if (shakes >= shakeCount && now - lastShakeAt > 1000L) {
            lastShakeAt = now;
            shakes = 0;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
