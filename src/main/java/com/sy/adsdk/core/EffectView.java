/*
 * Draws a one-shot or looping highlight over the view it covers. A ValueAnimator moves progress
 * from 0 to 1 over 1200 ms and redraws on each frame. onDraw then turns progress into a sweeping
 * gradient band or a fading, growing ring. stop and detaching cancel the animator and hide the
 * effect.
 */
package com.sy.adsdk.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * An attention effect drawn over an ad's button or container: type 0 sweeps a light band across
 * it, type 1 spreads a ring from its center. Runs once or, with repeat, until detached.
 */
public class EffectView extends View {
    /**
     * 0 selects the sweep; any other value draws the ring.
     */
    public int effectType = 0;
    public boolean repeat = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * A value below 0 means idle, and onDraw then paints nothing.
     */
    private float progress = -1f;

    public EffectView(Context context) {
        super(context);
        // A plain View skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void start() {
        // Cancels any running animator first, so a restart never leaves two driving progress.
        stop();
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(1200L);
        a.setInterpolator(new LinearInterpolator());
        if (repeat) {
            a.setRepeatCount(ValueAnimator.INFINITE);
            // The 300 ms delay comes only before the first pass. Without repeat, the single pass
            // ends at progress 1, where the band lies past the right edge and the ring has alpha
            // 0, so nothing stays visible.
            a.setStartDelay(300L);
        }
        a.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator = a;
        a.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (progress < 0f || w == 0 || h == 0) {
            return;
        }
        if (effectType == 0) {
            float band = w * 0.3f;
            // The band is 30% of the width and moves from fully left to fully right. For w = 200,
            // band = 60 and x runs from -60 at 0 to 200 at 1, with x = 70 at 0.5.
            float x = -band + (w + band) * progress;
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(x, 0, x + band, 0,
                    new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(x, 0, x + band, h, paint);
            paint.setShader(null);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.dpToPx(2));
            paint.setColor(0xFFFFFFFF);
            // Fades as it grows: at progress 0.5 the alpha is 127 and the radius is a quarter of
            // the larger side.
            paint.setAlpha((int) (255 * (1f - progress)));
            float r = Math.max(w, h) * 0.5f * progress;
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
        }
    }
}
