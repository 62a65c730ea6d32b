package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class ScheduleTable extends android.view.View {

    public ScheduleTable(Context context) {
        super(context);
    }

    public ScheduleTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
