package com.zendevo.zendevo.common.userwidget.cardview;

import android.content.Context;
import android.util.AttributeSet;

public class YcCardView extends android.widget.FrameLayout {

    public YcCardView(Context context) {
        super(context);
    }

    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
