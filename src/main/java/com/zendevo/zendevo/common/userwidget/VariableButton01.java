package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button styled by the app theme (light or dark) through its layout and drawables.
 */
public class VariableButton01 extends Button {

    public VariableButton01(Context context) {
        super(context);
    }

    public VariableButton01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableButton01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
