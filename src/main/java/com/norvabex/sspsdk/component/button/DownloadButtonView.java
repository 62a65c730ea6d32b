/*
 * Draws an ad's action button itself: a rounded background in a flat colour or a horizontal
 * gradient, a progress fill clipped to the percentage, then a label chosen from the status.
 * Clicks, whether touched or triggered by a shake, go through the constructor's click listener to
 * the download handler, which reports state back through setStatus; refreshText then picks the
 * label and the text colour. The shake listener is registered only while the view is attached and
 * the sensor is enabled, and a shake clicks only when the button is active and not overlapped.
 */
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * The call-to-action button of an ad that downloads an app. Before a download it shows the
 * ad's button text; its download handler (told of clicks) sets the download status, and the
 * button then shows the progress as a filled bar and a percentage. With the sensor enabled, a
 * shake of the device clicks it.
 */
public class DownloadButtonView extends TextView {
    /**
     * These are the values for setStatus; any other value is shown like STATUS_IDLE, with the
     * button text.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_INSTALLED = 4;
    public static final int STATUS_FAILED = 5;

    /**
     * This is the acceleration in m/s² above gravity that counts as a shake.
     */
    private static final float SHAKE_ACCELERATION = 15f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String buttonText = "";
    private int status = STATUS_IDLE;
    private int progress;
    private float cornerRadius;
    private int[] gradientColors;
    private int backgroundColor = 0xFF3377FF;
    private int progressColor = 0xFF1F5FE0;
    private int textColor = 0xFFFFFFFF;
    private int progressTextColor = 0xFFFFFFFF;
    private boolean sensorEnabled;
    private View.OnClickListener downloadHandler;
    /**
     * Together with active, this decides clickability: the button is clickable only when it is
     * active and not overlapped.
     */
    private boolean overlapped;
    private boolean active = true;

    private final SensorEventListener shakeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Subtracts gravity from the magnitude, so a device at rest reads about 0. For
            // example, (25, 0, 0) gives 25 − 9.81 ≈ 15.2, which clicks, while (20, 10, 5) gives
            // about 22.9 − 9.81 ≈ 13.1, which does not.
            double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
            // performClick calls the click listener even when the view is not clickable, so the
            // active and overlapped checks are repeated here; a shake also acts only before any
            // download starts.
            if (acceleration > SHAKE_ACCELERATION && status == STATUS_IDLE && active && !overlapped) {
                performClick();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public DownloadButtonView(Context context) {
        this(context, null);
    }

    public DownloadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // No background drawable is kept, because onDraw paints the background and the progress
        // itself.
        setBackground(null);
        progressPaint.setColor(progressColor);
        super.setTextColor(textColor);
        // This is the only click listener and it forwards to downloadHandler, so a caller's own
        // setOnClickListener would replace the forwarding.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadHandler != null) {
                    downloadHandler.onClick(v);
                }
            }
        });
    }

    public void setButtonText(String text) {
        buttonText = text != null ? text : "";
        refreshText();
    }

    public String getButtonText() {
        return buttonText;
    }

    /** Told of each click; it starts, pauses or opens the download and reports back through setStatus. */
    public void setDownloadHandler(View.OnClickListener handler) {
        this.downloadHandler = handler;
    }

    public void setStatus(int status, int progress) {
        this.status = status;
        // Clamps progress to 0–100: for example, 150 becomes 100 and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        refreshText();
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    /** The text the button shows now. */
    public String getStatusText() {
        return getText() != null ? getText().toString() : "";
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        // Clearing the gradient lets the flat colour take over in onDraw; a later
        // setGradientColors call with at least two colours overrides it again.
        this.gradientColors = null;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        this.gradientColors = colors;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
        // Stores the normal text colour but shows the progress text colour while downloading or
        // paused, keeping refreshText's choice.
        super.setTextColor(status == STATUS_DOWNLOADING || status == STATUS_PAUSED ? progressTextColor : color);
    }

    public void setProgressTextColor(int color) {
        this.progressTextColor = color;
        refreshText();
    }

    /**
     * Another view (the full-screen ad's action area) lies over the button and takes its
     * touches; the button then leaves clicks to that view.
     */
    public void setOverlapped(boolean overlapped) {
        this.overlapped = overlapped;
        setClickable(!overlapped && active);
    }

    /** An inactive button (e.g. while a download runs elsewhere) is dimmed and takes no clicks. */
    public void setActive(boolean active) {
        this.active = active;
        setAlpha(active ? 1f : 0.5f);
        setClickable(active && !overlapped);
    }

    /** The text the button shows now: its label or its download state. */
    public String getActionText() {
        return String.valueOf(getText());
    }

    public void setSensorEnabled(boolean enabled) {
        // Only a change of state does anything; while the view is detached, registration waits for
        // onAttachedToWindow.
        if (sensorEnabled == enabled) {
            return;
        }
        sensorEnabled = enabled;
        if (isAttachedToWindow()) {
            if (enabled) {
                registerShake();
            } else {
                unregisterShake();
            }
        }
    }

    private void refreshText() {
        String text;
        switch (status) {
            case STATUS_DOWNLOADING:
                // Locale.ROOT keeps the digits ASCII: progress 42 shows as "42%".
                text = String.format(Locale.ROOT, "%d%%", progress);
                break;
            case STATUS_PAUSED:
                // The labels are: paused shows "continue download", finished "install now",
                // installed "open now" and failed "download again".
                text = "继续下载";
                break;
            case STATUS_FINISHED:
                text = "立即安装";
                break;
            case STATUS_INSTALLED:
                text = "立即打开";
                break;
            case STATUS_FAILED:
                text = "重新下载";
                break;
            default:
                text = buttonText;
                break;
        }
        setText(text);
        super.setTextColor(status == STATUS_DOWNLOADING || status == STATUS_PAUSED ? progressTextColor : textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // A gradient needs at least two colours; with fewer, or none, the flat background colour
        // is used.
        if (gradientColors != null && gradientColors.length >= 2) {
            backgroundPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            backgroundPaint.setShader(null);
            backgroundPaint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        if ((status == STATUS_DOWNLOADING || status == STATUS_PAUSED) && progress > 0) {
            canvas.save();
            // Clips the fill to the progress share of the width: at 40% on a 300 px button, the
            // rounded fill is drawn only over the left 120 px.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, progressPaint);
            canvas.restore();
        }
        // With the sensor on, the card lays its hint (which carries this label) over the button; the
        // hint hides only while a download runs.
        if (!sensorEnabled || status == STATUS_DOWNLOADING) {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorEnabled) {
            registerShake();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Always unregisters on detach, so a removed view stops receiving sensor events;
        // onAttachedToWindow registers again if the sensor is still enabled.
        unregisterShake();
        super.onDetachedFromWindow();
    }

    private void registerShake() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            // Devices without an accelerometer get no listener, so shaking does nothing there.
            Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                manager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    private void unregisterShake() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) {
            manager.unregisterListener(shakeListener);
        }
    }
}
