/*
 * Animates a sweeping sector over three concentric rings. start posts a frame runnable that
 * reschedules itself every 30 ms, advancing the angle by 4 degrees and invalidating each time.
 * onDraw paints the rings and a 45-degree filled wedge that ends at that angle. stop clears the
 * flag and removes the pending frame, and detaching from the window calls stop so no frame stays
 * queued.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zendevo.zendevo.ActivityStack;

/**
 * A radar sweeping round while the app searches the local network for devices.
 */
public class RadarView extends View {
    private static final long FRAME_MS = 30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;
    private boolean scanning;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Rechecking the flag on each frame ends the loop once stop has cleared it.
            if (scanning) {
                // The modulo keeps the angle within 0–356, because 356 + 4 wraps to 0, so a full
                // turn takes 90 frames, about 2.7 s at 30 ms each.
                angle = (angle + 4) % 360;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // The guard stops a second start from posting a second frame chain, which would double the
        // sweep speed.
        if (!scanning) {
            scanning = true;
            post(frame);
        }
    }

    public void stop() {
        scanning = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side so the outer ring fits; for example, 300×200 px
        // gives r = 100 and rings of 33.3, 66.7 and 100.
        float r = Math.min(cx, cy);
        int color = Color.parseColor(ActivityStack.themeConfig.variableColorNor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAlpha(90);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3f, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(60);
        // The wedge spans angle − 45 to angle, so its leading edge is the current angle, and true
        // joins it to the centre.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle - 45, 45, true, paint);
    }
}
