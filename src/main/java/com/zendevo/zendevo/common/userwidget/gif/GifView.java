package com.zendevo.zendevo.common.userwidget.gif;

import android.content.Context;
import android.util.AttributeSet;

public class GifView extends android.view.View {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
