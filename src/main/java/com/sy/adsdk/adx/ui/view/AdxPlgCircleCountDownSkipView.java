/*
 * Draws a square, circular skip button: a filled background disc, a white progress arc starting at
 * the top and a centered skip label. Its size comes only from circleSize, which onMeasure reports
 * as both dimensions and onDraw uses for all geometry, so setCircleSize requests a new layout
 * while the color and stroke setters just redraw. The arc length is read from the public
 * sweepAngle field on every draw, so the progress shown is whatever that field holds when the view
 * next draws.
 */
package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public final class AdxPlgCircleCountDownSkipView extends View {

    public final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, which as an ARGB int is fully transparent, so the background disc is invisible
     * until setBgColor is called.
     */
    public int bgColor;
    public float circleSize = 160f;
    public float strokeWidth = 8f;
    public float sweepAngle;

    public final void setBgColor(int color) {
        bgColor = color;
        bgPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * Only the paint changes, with no invalidate, so the new size shows on the next redraw.
     */
    public final void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public final void setCircleSize(float size) {
        circleSize = size;
        requestLayout();
    }

    public final void setStrokeWidth(float width) {
        strokeWidth = width;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, and the float size is truncated, so 160.5 gives a
        // 160 by 160 pixel view.
        int size = (int) circleSize;
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            float centerX = circleSize / 2f;
            float centerY = circleSize / 2f;
            float radius = circleSize / 2f;
            // 画背景圆
            canvas.drawCircle(centerX, centerY, radius, bgPaint);
            // 画进度圆环
            RectF oval = new RectF(
                    strokeWidth / 2f,
                    strokeWidth / 2f,
                    circleSize - strokeWidth / 2f,
                    circleSize - strokeWidth / 2f
            );
            // The oval is inset by half the stroke width so the stroke stays inside the view: with
            // size 160 and stroke 8 it spans 4 to 156. Start angle -90 puts the arc's start at the
            // top, and a positive sweepAngle runs clockwise.
            canvas.drawArc(oval, -90, sweepAngle, false, strokePaint);
            // 画文字
            String skipText = "跳过";
            // Centers the text vertically around centerY. Ascent is negative, so with ascent -40,
            // descent 10 and centerY 80 the baseline is 80 - (-30)/2 = 95.
            float textY = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(skipText, centerX, textY, textPaint);
        } catch (Throwable e) {
        }
    }

    public AdxPlgCircleCountDownSkipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 背景画笔
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        // 描边画笔
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // Round caps give both ends of the progress arc rounded tips.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // 文字画笔
        textPaint.setColor(Color.WHITE);
        // Paint text sizes are raw pixels, unlike TextView sizes, so 42 is not scaled by density
        // or font settings.
        textPaint.setTextSize(42f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public AdxPlgCircleCountDownSkipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdxPlgCircleCountDownSkipView(Context context) {
        this(context, null);
    }

}
