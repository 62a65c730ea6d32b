package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class BpiStatusView extends android.widget.LinearLayout {

    public BpiStatusView(Context context) {
        super(context);
    }

    public BpiStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BpiStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
