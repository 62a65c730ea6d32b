package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class LiveVideoFrame_nvr3 extends android.widget.FrameLayout {

    public LiveVideoFrame_nvr3(Context context) {
        super(context);
    }

    public LiveVideoFrame_nvr3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoFrame_nvr3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
