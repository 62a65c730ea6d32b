package com.zendevo.zendevo.common.userwidget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

public class VideoPlayer extends android.widget.FrameLayout {

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
