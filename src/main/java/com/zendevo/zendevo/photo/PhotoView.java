/*
 * Pinches reach onScale through the scale detector, which keeps the running scale within 1 to
 * MAX_SCALE and applies each step to the shared matrix; one-finger moves in onTouchEvent shift the
 * same matrix while zoomed. resetZoom returns both to the fitted picture, and the pager reads
 * isZoomed to decide who gets a swipe.
 */
package com.zendevo.zendevo.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture in the album browser that can be zoomed with two fingers (1x to 4x) and, once zoomed,
 * moved with one.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped again so the total stays in range: at scale 3.5 a factor
                // of 1.5 gives 5.25, clamped to 4, so only 4 / 3.5 ≈ 1.14 is applied.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = next / scale;
                scale = next;
                if (scale == 1f) {
                    resetZoom();
                } else {
                    if (getScaleType() != ScaleType.MATRIX) {
                        // Starting from the fitted drawing matrix keeps the picture where
                        // FIT_CENTER placed it when switching to MATRIX.
                        matrix.set(getImageMatrix());
                        setScaleType(ScaleType.MATRIX);
                    }
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    private void resetZoom() {
        scale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Lets go of the picture's bitmap (the page left the pager). */
    public void recycle() {
        Drawable drawable = getDrawable();
        setImageDrawable(null);
        // Zoom is reset so a new picture set on this view starts fitted.
        resetZoom();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is recycled only after the view has stopped drawing it.
                bitmap.recycle();
            }
        }
    }

    /** Whether the picture is zoomed in (the pager then leaves the swipe to it). */
    public boolean isZoomed() {
        return scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only one-finger events pan, so a pinch does not also move the picture.
        if (scale > 1f && event.getPointerCount() == 1) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(matrix);
            }
            // Recorded on every such event, including the touch-down, so the first move measures
            // from where the finger landed.
            lastX = event.getX();
            lastY = event.getY();
        }
        return true;
    }
}
