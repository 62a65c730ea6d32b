package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableImageView3 extends android.widget.ImageView {

    public VariableImageView3(Context context) {
        super(context);
    }

    public VariableImageView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableImageView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
