package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class SnapLiveVideoView extends android.widget.ImageView {

    public SnapLiveVideoView(Context context) {
        super(context);
    }

    public SnapLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
