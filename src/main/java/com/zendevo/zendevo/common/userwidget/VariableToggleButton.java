package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableToggleButton extends android.widget.ToggleButton {

    public VariableToggleButton(Context context) {
        super(context);
    }

    public VariableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
