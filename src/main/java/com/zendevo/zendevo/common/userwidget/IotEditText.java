package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class IotEditText extends android.widget.LinearLayout {

    public IotEditText(Context context) {
        super(context);
    }

    public IotEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IotEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
