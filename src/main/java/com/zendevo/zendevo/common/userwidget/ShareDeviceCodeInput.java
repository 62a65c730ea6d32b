package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class ShareDeviceCodeInput extends android.widget.LinearLayout {

    public ShareDeviceCodeInput(Context context) {
        super(context);
    }

    public ShareDeviceCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareDeviceCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
