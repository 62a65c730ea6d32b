/*
 * Extends ImageSpan to add a right margin to the span's width and to draw the drawable centred on
 * the text line rather than sitting on the baseline.
 */
package com.norvabex.sspsdk.component.button;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon inside text, centred on the text line (the drawable's bounds give its size), with
 * extra space after it in px.
 */
public class DrawableSpan extends ImageSpan {
    private final int marginRight;

    public DrawableSpan(Drawable drawable, int marginRight) {
        super(drawable);
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reported width includes marginRight, so the text that follows starts that many px
        // after the drawable.
        return super.getSize(paint, text, start, end, fm) + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so this is the middle of the glyphs: ascent
        // −40, descent 10 and y 100 give 85, so a 30 px drawable is drawn from 70.
        int lineCenter = y + (metrics.descent + metrics.ascent) / 2;
        int translateY = lineCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
