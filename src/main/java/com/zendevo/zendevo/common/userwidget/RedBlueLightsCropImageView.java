package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class RedBlueLightsCropImageView extends android.widget.ImageView {

    public RedBlueLightsCropImageView(Context context) {
        super(context);
    }

    public RedBlueLightsCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBlueLightsCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
