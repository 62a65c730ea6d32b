/*
 * A LiveVideoFrame that adds nothing of its own: each constructor hands its arguments to the
 * matching LiveVideoFrame constructor, so it behaves exactly as the base frame.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live video frame of a base station camera.
 */
public class LiveVideoFrame_bpi extends LiveVideoFrame {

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
