/*
 * Forces its height from the measured width, then lets RelativeLayout lay out its children at that
 * exact height.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width: height = width / ratio (16:9 by default).
 */
public class RatioRelativeLayout extends RelativeLayout {
    private float ratio = 16f / 9f;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // Non-positive ratios are ignored, which keeps the division in onMeasure away from zero,
        // and an equal ratio skips a needless relayout.
        if (ratio > 0 && ratio != this.ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A size of 0 leaves the parent's height spec unchanged; otherwise, 1080 px wide at 16:9
        // gives (int)(1080 / 1.777…) = 607 px, measured exactly.
        if (width > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
