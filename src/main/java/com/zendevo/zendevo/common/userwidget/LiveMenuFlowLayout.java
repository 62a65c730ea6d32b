package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class LiveMenuFlowLayout extends android.view.ViewGroup {

    public LiveMenuFlowLayout(Context context) {
        super(context);
    }

    public LiveMenuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMenuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
