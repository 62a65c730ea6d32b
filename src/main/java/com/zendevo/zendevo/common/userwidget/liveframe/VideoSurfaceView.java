package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class VideoSurfaceView extends android.view.SurfaceView {

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
