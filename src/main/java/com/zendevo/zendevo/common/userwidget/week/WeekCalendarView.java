package com.zendevo.zendevo.common.userwidget.week;

import android.content.Context;
import android.util.AttributeSet;

public class WeekCalendarView extends android.widget.LinearLayout {

    public WeekCalendarView(Context context) {
        super(context);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
