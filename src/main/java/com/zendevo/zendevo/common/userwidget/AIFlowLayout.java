package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class AIFlowLayout extends android.view.ViewGroup {

    public AIFlowLayout(Context context) {
        super(context);
    }

    public AIFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AIFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
