package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView styled by the app theme (light or dark) through its layout and drawables.
 */
public class VariableTextView extends TextView {

    public VariableTextView(Context context) {
        super(context);
    }

    public VariableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
