package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableImageView2 extends android.widget.ImageView {

    public VariableImageView2(Context context) {
        super(context);
    }

    public VariableImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
