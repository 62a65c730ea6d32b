package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class CrossLineDetectionView extends android.view.View {

    public CrossLineDetectionView(Context context) {
        super(context);
    }

    public CrossLineDetectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossLineDetectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
