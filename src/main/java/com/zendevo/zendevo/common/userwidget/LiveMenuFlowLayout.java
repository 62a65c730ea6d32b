package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Menu entries laid out in rows that wrap, as FlowLayout does.
 */
public class LiveMenuFlowLayout extends FlowLayout {

    public LiveMenuFlowLayout(Context context) {
        super(context);
    }

    public LiveMenuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMenuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
