package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

import liveview.LiveVideoCallback;

/**
 * The surface of a base station camera's live video (a channel of the station's session).
 */
public class VideoSurfaceView_Bpi extends VideoSurfaceView {
    private LiveVideoCallback liveVideoView;

    public VideoSurfaceView_Bpi(Context context) {
        super(context);
    }

    public VideoSurfaceView_Bpi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView_Bpi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The screen that shows this video. */
    public void setLiveVideoView(LiveVideoCallback view) {
        liveVideoView = view;
    }
}
