package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressUpgrade extends android.view.View {

    public ProgressUpgrade(Context context) {
        super(context);
    }

    public ProgressUpgrade(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressUpgrade(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
