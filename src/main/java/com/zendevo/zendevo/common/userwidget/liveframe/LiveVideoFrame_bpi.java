package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class LiveVideoFrame_bpi extends android.widget.FrameLayout {

    public LiveVideoFrame_bpi(Context context) {
        super(context);
    }

    public LiveVideoFrame_bpi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoFrame_bpi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
