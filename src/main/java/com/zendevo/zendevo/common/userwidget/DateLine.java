package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class DateLine extends android.view.View {

    public DateLine(Context context) {
        super(context);
    }

    public DateLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
