package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The frame of an SD card or NVR recording being played back.
 */
public class SDVideoFrame extends LiveVideoFrame {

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
