/*
 * Turns shakes, slides and taps on an ad into one callback, OnActionListener.onClick with
 * CLICK_SHAKE, CLICK_SLIDE or CLICK_TAP. Attaching to a window resets the shake state and
 * registers the accelerometer, and detaching unregisters it. onSensorChanged counts strong
 * readings into a streak, and onTouchEvent measures the distance from down to up. The setters fill
 * the thresholds, hint texts and layout, and each event reads the current values. A shake or slide
 * sets fired, which blocks further shake clicks until the next attach.
 */
package com.sy.adsdk.ui.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sy.adsdk.core.AdLog;

import org.json.JSONObject;

/**
 * The interaction layer over an ad: a shake of the phone (accelerometer above the threshold,
 * the set number of times) or a slide across the ad of at least the minimum distance counts as
 * a click, as does a tap when touch clicks are allowed. A hint ("摇一摇" or "滑动") shows what to do.
 */
public class AdInteractionView extends FrameLayout implements SensorEventListener {
    public static final int CLICK_TAP = 1;
    public static final int CLICK_SHAKE = 2;
    public static final int CLICK_SLIDE = 3;

    public interface OnActionListener {
        void onClick(int clickId);

        void onFinishBurstCount();
    }

    public interface OnShakeStartCallback {
        void onShakeStart();
    }

    public interface OnShakeCollectInfoCallback {
        void onShakeCollectInfo();
    }

    public interface OnGetContainerCallback {
        Object onGetContainerSize();
    }

    /** The hint icon of one interaction, placed by its layout rules in the ad. */
    public static class InteractionIcon extends TextView {
        public int iconVerticalRule;
        public int iconHorizontalRule;

        public InteractionIcon(Context context) {
            super(context);
        }
    }

    public InteractionIcon shakeInteractionView;
    public final InteractionIcon ariaView;

    private String from = "";
    private boolean shakeNeedVibrator = true;
    private boolean allowTouchClick = true;
    private boolean showShakeIcon = true;
    /**
     * Defaults are a 12 m/s² excess over gravity, one hit, a 500 ms interval and a 60 px slide,
     * until a setter replaces them.
     */
    private double shakeThreshold = 12.0;
    private int shakeCount = 1;
    private int shakeIntervalMs = 500;
    private int slideMinDistance = 60;
    private int slideDirection = 0;
    private int placement;
    private int shakeTimeoutMs;
    private long attachTime;
    private String shakeParamsExt = "";
    private int clickType;
    private boolean containerClickable = true;
    private boolean downloadAd;

    private OnActionListener actionListener;
    private OnShakeStartCallback shakeStartCallback;
    private OnShakeCollectInfoCallback shakeCollectInfoCallback;
    private OnGetContainerCallback containerCallback;

    /**
     * Shake streak state: the hits so far, the wall-clock time of the last counted hit, and
     * whether a shake or slide has already fired.
     */
    private int shakeHits;
    private long lastShakeTime;
    private boolean fired;
    private float downX;
    private float downY;

    public AdInteractionView(Context context) {
        this(context, null);
    }

    public AdInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shakeInteractionView = new InteractionIcon(context);
        shakeInteractionView.setText("摇一摇");
        shakeInteractionView.setTextColor(0xFFFFFFFF);
        shakeInteractionView.setGravity(Gravity.CENTER);
        addView(shakeInteractionView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        ariaView = new InteractionIcon(context);
        ariaView.setText("滑动了解更多");
        ariaView.setTextColor(0xFFFFFFFF);
        ariaView.setVisibility(GONE);
        // the slide hint in the middle of the ad, clear of the shake hint at its foot
        addView(ariaView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setFrom(String from) {
        this.from = from == null ? "" : from;
    }

    public void setShakeNeedVibrator(boolean need) {
        this.shakeNeedVibrator = need;
    }

    /** The ad's shake config ("threshold", "count", "interval"), with the default interval and level. */
    public void setShakeParam(JSONObject config, int defaultIntervalMs, int level) {
        shakeIntervalMs = defaultIntervalMs;
        // Level is clamped to 1..3, so the threshold is 12, 16 or 20 (level 0 gives 12, level 7
        // gives 20). The config's own values replace it when present.
        shakeThreshold = 8.0 + 4.0 * Math.max(1, Math.min(3, level));
        if (config != null) {
            shakeThreshold = config.optDouble("threshold", shakeThreshold);
            // A config count of zero or less still fires on the first hit, because onSensorChanged
            // uses at least 1. It also lets attach skip the sensor when the icon is hidden.
            shakeCount = config.optInt("count", shakeCount);
            shakeIntervalMs = config.optInt("interval", shakeIntervalMs);
        }
    }

    /** Threshold (m/s² above gravity), angle, count, timeout, interval, duration, direction. */
    public void setShakeParams(double threshold, int angle, int count, int timeout, int interval, int duration, int direction) {
        // Zero or negative values leave the current setting as it is.
        if (threshold > 0) {
            shakeThreshold = threshold;
        }
        if (count > 0) {
            shakeCount = count;
        }
        if (interval > 0) {
            shakeIntervalMs = interval;
        }
    }

    /** Icon placement of the shake hint: bottom margin, size, move distance, x offset, y offset, animation, swing angle. */
    public void setShakeParams(int bottomMargin, int iconSize, int moveDistance, int offsetX, int offsetY, int animDuration, int swingAngle) {
        // The bottom margin and x offset become the shake hint's layout margins. The hint keeps
        // its bottom-centre gravity.
        LayoutParams lp = (LayoutParams) shakeInteractionView.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        lp.leftMargin = offsetX;
        shakeInteractionView.setLayoutParams(lp);
    }

    /** The slot's shake defaults: its placement, the interval between shakes and how long (ms) shakes count. */
    public void setShakeEnableDefault(int placement, int intervalMs, int timeoutMs) {
        this.placement = placement;
        // This also writes shakeIntervalMs, so whichever of this and setShakeParam runs last sets
        // the interval.
        this.shakeIntervalMs = intervalMs;
        // With a timeout of zero or less, shakes count for as long as the view is attached. A
        // positive timeout is measured from the last attach.
        this.shakeTimeoutMs = timeoutMs;
    }

    public void setShakeParamsExt(String ext) {
        this.shakeParamsExt = ext == null ? "" : ext;
    }

    public void setShakeIconBounds(int width, int height, int minWidth, int minHeight) {
        shakeInteractionView.setMinWidth(minWidth);
        shakeInteractionView.setMinHeight(minHeight);
        shakeInteractionView.setMaxWidth(width);
        shakeInteractionView.setMaxHeight(height);
    }

    public void setShowShakeInteractionIcon(boolean show) {
        showShakeIcon = show;
        // Hiding the icon does not stop shake detection by itself. onAttachedToWindow skips the
        // sensor only when shakeCount is also zero or less.
        shakeInteractionView.setVisibility(show ? VISIBLE : GONE);
    }

    /** Slide hint placement: icon size, bottom margin, hide offset, x offset. */
    public void setSlideParams(int iconSize, int bottomMargin, int hideOffset, int offsetX) {
        LayoutParams lp = (LayoutParams) ariaView.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        lp.leftMargin = offsetX;
        ariaView.setLayoutParams(lp);
    }

    public void setSlideParamsExt(int width, int height, int minWidth, int minHeight) {
        ariaView.setMinWidth(minWidth);
        ariaView.setMinHeight(minHeight);
    }

    public void setSlideMinDistance(int distancePx) {
        this.slideMinDistance = distancePx;
        // A positive distance turns slides on and shows the slide hint. Zero or less hides the
        // hint and lets a release at any distance count as a tap.
        ariaView.setVisibility(distancePx > 0 ? VISIBLE : GONE);
    }

    public void setAllowTouchClick(boolean allow) {
        this.allowTouchClick = allow;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnShakeStartCallback(OnShakeStartCallback callback) {
        this.shakeStartCallback = callback;
    }

    public void setOnShakeCollectInfoCallback(OnShakeCollectInfoCallback callback) {
        this.shakeCollectInfoCallback = callback;
    }

    public void setOnGetContainerCallback(OnGetContainerCallback callback) {
        this.containerCallback = callback;
    }

    /** Text style of the hints from the ad's interaction settings ("text_color", "text_size" in sp). */
    public void setInteractionStyle(JSONObject style, int alpha, JSONObject defaults) {
        // The ad's style wins over the defaults. When both are null nothing changes, not even the
        // alpha.
        JSONObject s = style != null ? style : defaults;
        if (s == null) {
            return;
        }
        try {
            String color = s.optString("text_color", "");
            if (color.length() > 0) {
                // parseColor throws on an unknown colour string. The catch then logs it, and the
                // size and alpha below are not applied.
                int c = android.graphics.Color.parseColor(color);
                shakeInteractionView.setTextColor(c);
                ariaView.setTextColor(c);
            }
            int size = s.optInt("text_size", 0);
            if (size > 0) {
                shakeInteractionView.setTextSize(size);
                ariaView.setTextSize(size);
            }
            // Alpha is a percentage clamped to 0..100 and applied to the whole layer. For example,
            // 50 gives 0.5, 150 gives full opacity and -5 gives full transparency.
            setAlpha(Math.max(0, Math.min(100, alpha)) / 100f);
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    /** Text size of the hints, in sp. */
    public void setTextSizeSp(float sp) {
        shakeInteractionView.setTextSize(sp);
        ariaView.setTextSize(sp);
    }

    /** Left and right margin of the hints, in pixels. */
    public void setClickTextMargin(int px) {
        for (InteractionIcon icon : new InteractionIcon[]{shakeInteractionView, ariaView}) {
            LayoutParams lp = (LayoutParams) icon.getLayoutParams();
            lp.leftMargin = px;
            lp.rightMargin = px;
            icon.setLayoutParams(lp);
        }
    }

    /** The gap under the hints, in pixels. */
    public void setBottomMargin(int px) {
        for (InteractionIcon icon : new InteractionIcon[]{shakeInteractionView, ariaView}) {
            LayoutParams lp = (LayoutParams) icon.getLayoutParams();
            lp.bottomMargin = px;
            icon.setLayoutParams(lp);
        }
    }

    /**
     * The ad's switches of the download button, its progress and its compliance line; of these the
     * layer shows only the hint text, which follows the download button.
     */
    public void setDisplayOptions(boolean downloadButton, boolean progress, boolean compliance) {
        this.downloadAd = downloadButton;
        shakeInteractionView.setText(downloadButton ? "摇一摇下载应用" : "摇一摇了解更多");
    }

    /** The hint text follows what the click does: install an app, or learn more. */
    public void updateInteractionType(int clickType, boolean containerClickable, boolean downloadAd) {
        this.clickType = clickType;
        // containerClickable must be true for a tap to count in onTouchEvent.
        this.containerClickable = containerClickable;
        this.downloadAd = downloadAd;
        shakeInteractionView.setText(downloadAd ? "摇一摇下载应用" : "摇一摇了解更多");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts afresh, so a view that already fired can fire again and the timeout
        // window restarts. lastShakeTime is kept, but a gap of more than four intervals resets the
        // streak anyway.
        fired = false;
        shakeHits = 0;
        attachTime = SystemClock.uptimeMillis();
        if (!showShakeIcon && shakeCount <= 0) {
            return;
        }
        try {
            SensorManager sm = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // Without an accelerometer no listener is registered, and only touches can click.
                sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            SensorManager sm = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            if (sm != null) {
                sm.unregisterListener(this);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are dropped after a fire, when fewer than three axes arrive, or while the view
        // or an ancestor is not shown.
        if (fired || event.values.length < 3 || !isShown()) {
            return;
        }
        // The timeout uses uptime since the last attach. With 3000 ms, readings after 3 s are
        // dropped until the next attach.
        if (shakeTimeoutMs > 0 && SystemClock.uptimeMillis() - attachTime > shakeTimeoutMs) {
            return;
        }
        double g = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
        // The vector length minus standard gravity (about 9.81) must reach the threshold. With a
        // threshold of 12, a reading needs a magnitude of about 21.8 m/s²; a phone at rest scores
        // near 0.
        if (g - SensorManager.GRAVITY_EARTH < shakeThreshold) {
            return;
        }
        long now = System.currentTimeMillis();
        // Readings within a quarter interval of the last hit are not counted. With 500 ms that
        // window is 125 ms, using integer division.
        if (now - lastShakeTime < shakeIntervalMs / 4) {
            return;
        }
        // A gap of more than four intervals (2000 ms at 500) starts a new streak at 1; otherwise
        // the hit adds to it. The first reading finds lastShakeTime at 0, so it starts a streak.
        // With count 3 and interval 500, hits at 0, 300 and 700 ms give 1, 2, 3 and fire.
        shakeHits = now - lastShakeTime > shakeIntervalMs * 4L ? 1 : shakeHits + 1;
        lastShakeTime = now;
        if (shakeHits == 1 && shakeStartCallback != null) {
            shakeStartCallback.onShakeStart();
        }
        if (shakeHits >= Math.max(1, shakeCount)) {
            // A completed streak runs the collect-info callback, then the vibration, then the
            // click, in that order.
            if (shakeCollectInfoCallback != null) {
                shakeCollectInfoCallback.onShakeCollectInfo();
            }
            vibrate();
            fire(CLICK_SHAKE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                double distance = Math.sqrt(dx * dx + dy * dy);
                if (slideMinDistance > 0 && distance >= slideMinDistance) {
                    fire(CLICK_SLIDE);
                } else if ((slideMinDistance <= 0 || distance < slideMinDistance / 4.0) && allowTouchClick && containerClickable) {
                    fire(CLICK_TAP);
                }
                return true;
            default:
                return true;
        }
    }

    private void fire(int clickId) {
        // Only shakes and slides set fired, and fired is checked only in onSensorChanged. Taps and
        // later slides keep reaching the listener.
        if (clickId != CLICK_TAP) {
            fired = true;
        }
        AdLog.log("", "interaction " + from + " placement=" + placement + " click=" + clickId);
        OnActionListener l = actionListener;
        if (l != null) {
            l.onClick(clickId);
        }
    }

    @SuppressWarnings("deprecation")
    private void vibrate() {
        if (!shakeNeedVibrator) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // The buzz lasts 100 ms and runs only when the device reports a vibrator. A
                // failure is logged, and the click still fires after it.
                vibrator.vibrate(100L);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
