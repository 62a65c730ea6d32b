package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A ImageView styled by the app theme (light or dark) through its layout and drawables.
 */
public class VariableImageView2 extends ImageView {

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
