package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class BinocularLiveVideoFrame extends android.widget.FrameLayout {

    public BinocularLiveVideoFrame(Context context) {
        super(context);
    }

    public BinocularLiveVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BinocularLiveVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
