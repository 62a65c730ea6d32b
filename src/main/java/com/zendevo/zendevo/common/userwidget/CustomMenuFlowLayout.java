package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class CustomMenuFlowLayout extends android.view.ViewGroup {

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
