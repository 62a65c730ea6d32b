package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class VideoSurfaceView_Bpi extends android.view.SurfaceView {

    public VideoSurfaceView_Bpi(Context context) {
        super(context);
    }

    public VideoSurfaceView_Bpi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView_Bpi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
