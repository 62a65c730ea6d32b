/*
 * Swaps width and height when measuring and sizing, so the base SeekBar lays out its track along
 * the view's height. The canvas is then rotated -90 degrees to draw it upright. Touches are mapped
 * from the y coordinate to progress by hand. The listener is also kept here so that touch start
 * and stop can be reported.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is the minimum and the top the maximum.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width makes the base class size its track along the long vertical
        // side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go in swapped and the result is swapped back. For example, a 40x300 slot is
        // measured as 300x40 and reported as 40x300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The rotation makes x run upward, and translating by -height brings the drawing back into
        // view, which puts progress zero at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Worked example: max 100, height 200, y 50 gives 100 - 25 = 75. A y below the
                // view makes the value negative, which is clamped to 0. The divisor is kept at
                // least 1 so the value stays finite while the height is zero.
                int value = getMax() - (int) (getMax() * event.getY() / Math.max(1, getHeight()));
                setProgress(Math.max(0, Math.min(getMax(), value)), true);
                // Re-applying the swapped size makes the base class reposition the thumb for the
                // new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                // a touch starts and ends a drag, as a SeekBar tells its listener
                if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    listener.onStartTrackingTouch(this);
                } else if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, fall through to the base SeekBar handling.
                return super.onTouchEvent(event);
        }
    }
}
