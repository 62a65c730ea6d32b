package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshLayout extends android.widget.RelativeLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
