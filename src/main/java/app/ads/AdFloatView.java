package app.ads;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.dalrito.sdk.AdBaseView;
import com.dalrito.sdk.AdInfo;

/**
 * A floating image ad that also opens when the phone is shaken: while the view is attached the
 * accelerometer is watched, and a shake beyond the threshold is handled as a tap on the ad.
 */
public class AdFloatView extends AdBaseView implements SensorEventListener {
    /** Acceleration (m/s², gravity included) above which a reading counts as a shake. */
    private static final float SHAKE_THRESHOLD = 2.5f * SensorManager.GRAVITY_EARTH;
    /** Shakes closer together than this are one shake. */
    private static final long SHAKE_GAP_MS = 1000L;

    public boolean shakeFeatureDisabled;
    public AdInfo adInfo;
    public final Runnable shakeTask = this::handleShake;
    private final ShakeSensor shakeSensor = new ShakeListener(this);
    private long lastShakeAt;

    public AdFloatView(Context context) {
        super(context);
    }

    @Override
    public void render(Bundle bundle, AdInfo adInfo) {
        this.adInfo = adInfo;
        adWidth = bundle.getInt("AD_WIDTH");
        adHeight = bundle.getInt("AD_HEIGHT");
        bindImage(adInfo, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT), "1:1");
        setupViews();
        refreshLayout();
    }

    /** A shake opens the ad, unless shaking is turned off for it. */
    public void handleShake() {
        long now = System.currentTimeMillis();
        if (shakeFeatureDisabled || now - lastShakeAt < SHAKE_GAP_MS) {
            return;
        }
        lastShakeAt = now;
        onAdClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager != null ? manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(this);
        }
        removeCallbacks(shakeTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
            shakeSensor.onShake(x, y, z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
