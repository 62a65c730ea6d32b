package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableRadioButton extends android.widget.RadioButton {

    public VariableRadioButton(Context context) {
        super(context);
    }

    public VariableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
