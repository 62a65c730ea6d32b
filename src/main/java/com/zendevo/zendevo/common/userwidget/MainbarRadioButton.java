package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class MainbarRadioButton extends android.widget.RadioButton {

    public MainbarRadioButton(Context context) {
        super(context);
    }

    public MainbarRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainbarRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
