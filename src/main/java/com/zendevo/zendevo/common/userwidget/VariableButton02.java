package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableButton02 extends android.widget.Button {

    public VariableButton02(Context context) {
        super(context);
    }

    public VariableButton02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableButton02(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
