/*
 * A VideoSurfaceView that adds nothing of its own: each constructor hands its arguments to the
 * matching VideoSurfaceView constructor, so drawing, snapshots and callbacks behave as there.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The surface of a doorbell's call video.
 */
public class DoorbellVideoSurfaceView extends VideoSurfaceView {

    public DoorbellVideoSurfaceView(Context context) {
        super(context);
    }

    public DoorbellVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoorbellVideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
