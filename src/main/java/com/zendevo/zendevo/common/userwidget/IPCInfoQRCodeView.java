package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class IPCInfoQRCodeView extends android.widget.LinearLayout {

    public IPCInfoQRCodeView(Context context) {
        super(context);
    }

    public IPCInfoQRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPCInfoQRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
