/*
 * Draws a text label over a seek bar's progress point, sized to one line of text and stretched
 * across the width it is given. At draw time it looks for the first SeekBar among its parent's
 * children and takes that bar's max and track edges. The text is centred on the point found, with
 * the point clamped so the whole text stays inside this view.
 */
package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * The value label that follows a seek bar's thumb: it spans the bar's width and draws the text
 * above the point of the current progress. The range is the max of the seek bar next to it in the
 * same parent (100 when there is none).
 */
public class SeekbarTextView extends View {
    /**
     * Used when no sibling SeekBar is found or when its max is 0 or less.
     */
    private static final int DEFAULT_MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private String text = "";

    public SeekbarTextView(Context context) {
        this(context, null);
    }

    public SeekbarTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekbarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With centre alignment, the x given to drawText is the middle of the text.
        paint.setColor(Color.parseColor("#3478F6"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** Shows text at the point of progress. */
    public void setProgressText(int progress, String text) {
        this.progress = progress;
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * Returns the first SeekBar in the parent's child order, or null while this view has no
     * ViewGroup parent.
     */
    private SeekBar findSeekBar() {
        if (!(getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof SeekBar) {
                return (SeekBar) parent.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // One line of text from ascent to descent, rounded up, plus the top and bottom padding.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        SeekBar seekBar = findSeekBar();
        int max = seekBar != null && seekBar.getMax() > 0 ? seekBar.getMax() : DEFAULT_MAX;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        if (seekBar != null) {
            // Subtracting this view's own left edge turns the sibling's edges into this view's
            // coordinates. The bar's padding is removed so the ends match its track.
            left = seekBar.getLeft() - getLeft() + seekBar.getPaddingLeft();
            right = seekBar.getRight() - getLeft() - seekBar.getPaddingRight();
        }
        // The fraction is clamped to 0 to 1. For example, progress 50 with max 200 on a track from
        // 20 to 420 gives x = 20 + 400 × 0.25 = 120.
        float fraction = Math.max(0f, Math.min(1f, progress / (float) max));
        float x = left + (right - left) * fraction;
        float half = paint.measureText(text) / 2;
        // For a text 40 wide, x stays between 20 and width − 20, so neither end of the text is cut
        // off.
        x = Math.max(half, Math.min(getWidth() - half, x));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The ascent is negative, so the baseline sits one ascent below the top padding and the
        // tops of the glyphs start at the padding.
        canvas.drawText(text, x, getPaddingTop() - metrics.ascent, paint);
    }
}
