package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class SDVideoFrame extends android.widget.FrameLayout {

    public SDVideoFrame(Context context) {
        super(context);
    }

    public SDVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
