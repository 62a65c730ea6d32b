package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableRadioButton2 extends android.widget.RadioButton {

    public VariableRadioButton2(Context context) {
        super(context);
    }

    public VariableRadioButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableRadioButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
