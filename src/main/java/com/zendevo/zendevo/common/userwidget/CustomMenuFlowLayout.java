package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Menu entries laid out in rows that wrap, as FlowLayout does.
 */
public class CustomMenuFlowLayout extends FlowLayout {

    public CustomMenuFlowLayout(Context context) {
        super(context);
    }

    public CustomMenuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMenuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
