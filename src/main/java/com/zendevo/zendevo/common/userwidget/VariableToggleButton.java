package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A ToggleButton styled by the app theme (light or dark) through its layout and drawables.
 */
public class VariableToggleButton extends ToggleButton {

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
