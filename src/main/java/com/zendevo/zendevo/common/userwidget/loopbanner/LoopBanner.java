package com.zendevo.zendevo.common.userwidget.loopbanner;

import android.content.Context;
import android.util.AttributeSet;

public class LoopBanner extends android.widget.FrameLayout {

    public LoopBanner(Context context) {
        super(context);
    }

    public LoopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
