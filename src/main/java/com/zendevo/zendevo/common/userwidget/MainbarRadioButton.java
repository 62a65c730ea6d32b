/*
 * Draws a red dot on a radio-style tab while tipOn is set. setTipOn redraws only when the value
 * changes, and onDraw paints the dot over the normal button.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A tab of the main bottom bar; it can show a red dot at its top right to say something is new.
 */
public class MainbarRadioButton extends RadioButton {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tipOn;

    public MainbarRadioButton(Context context) {
        this(context, null);
    }

    public MainbarRadioButton(Context context, AttributeSet attrs) {
        // Passes the platform radio button style, so the tab keeps the standard RadioButton look
        // when no style is given.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public MainbarRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.RED);
    }

    public void setTipOn(boolean on) {
        if (tipOn != on) {
            tipOn = on;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipOn) {
            // The radius is 4 dp, and the centre sits 4 radii right of the middle and 2 radii
            // down. For example, density 2 gives an 8 px dot at (width/2 + 32, 16).
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() * 0.5f + 4 * radius, 2 * radius, radius, dotPaint);
        }
    }
}
