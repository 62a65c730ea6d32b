/*
 * `setIndicator` clears the marks, sets one for each cell's index and redraws. `onDraw` paints
 * nine dots in a square centered in the view, filled in for marked cells.
 */
package com.zendevo.zendevo.module.security.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The small 3x3 preview above the pattern-setting grid: it marks the dots of the pattern drawn
 * first, so the user can repeat it.
 */
public class LockPatternIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed by `LockPatternView.Cell.getIndex`, 0 to 8 row by row.
     */
    private final boolean[] marked = new boolean[9];

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Clears first, so dots from a previous pattern do not stay marked.
        reset();
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                marked[cell.getIndex()] = true;
            }
        }
        invalidate();
    }

    public void reset() {
        java.util.Arrays.fill(marked, false);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 36 dp square, e.g. 108 px at density 3, within what the parent allows.
        int side = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot gets a third of the shorter side and a radius of a fifth of that, e.g. 108 px
        // gives 36 px cells and 7.2 px dots; the leftover space centers the grid.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - size * 3) / 2;
        float top = (getHeight() - size * 3) / 2;
        for (int i = 0; i < 9; i++) {
            paint.setColor(marked[i] ? Color.parseColor("#3478F6") : Color.parseColor("#C7C7CC"));
            canvas.drawCircle(left + size * (i % 3) + size / 2, top + size * (i / 3) + size / 2, size / 5, paint);
        }
    }
}
