package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

public class MultiLiveVideoGroup extends android.widget.FrameLayout {

    public MultiLiveVideoGroup(Context context) {
        super(context);
    }

    public MultiLiveVideoGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLiveVideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
