package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VariableButton01 extends android.widget.Button {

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
