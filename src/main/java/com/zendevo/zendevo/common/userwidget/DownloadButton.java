/*
 * Holds a progress value clamped to 0–100 and draws it as a faint full ring. Above 0, a white arc
 * runs clockwise from the top in proportion to the value, with the percentage centred inside.
 * setProgress redraws only when the clamped value changes.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round download button that shows the download's progress (0–100) as a ring with the percentage
 * in the middle; at 0 it is just the empty ring.
 */
public class DownloadButton extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always 0–100, since setProgress is the only writer and clamps.
     */
    private int progress;

    public DownloadButton(Context context) {
        this(context, null);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.WHITE);
    }

    /** Values outside 0–100 are clamped. */
    public void setProgress(long value) {
        // Clamped before narrowing to int: 150 gives 100 and -5 gives 0, so a large long cannot
        // wrap around.
        int p = (int) Math.max(0, Math.min(100, value));
        if (p != progress) {
            progress = p;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Side is the shorter view side minus the stroke width, so the centred stroke stays inside
        // the view. A 100×80 view with stroke 6 gives side 74, left 13, top 3.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        ringPaint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawOval(oval, ringPaint);
        if (progress > 0) {
            ringPaint.setColor(Color.WHITE);
            // -90° starts at twelve o'clock; the sweep is 360 × progress / 100, so 25 gives 90°.
            canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);
            canvas.drawText(progress + "%", getWidth() / 2f,
                    getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
