package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class QuaterViewPager extends android.widget.FrameLayout {

    public QuaterViewPager(Context context) {
        super(context);
    }

    public QuaterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuaterViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
