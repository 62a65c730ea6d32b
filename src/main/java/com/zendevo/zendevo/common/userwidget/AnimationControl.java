package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class AnimationControl extends android.widget.ImageView {

    public AnimationControl(Context context) {
        super(context);
    }

    public AnimationControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
