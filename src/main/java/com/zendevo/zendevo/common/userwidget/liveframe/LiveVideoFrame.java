package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class LiveVideoFrame extends android.widget.FrameLayout {

    public LiveVideoFrame(Context context) {
        super(context);
    }

    public LiveVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
