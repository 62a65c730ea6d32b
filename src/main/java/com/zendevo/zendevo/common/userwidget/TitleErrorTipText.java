package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class TitleErrorTipText extends android.widget.TextView {

    public TitleErrorTipText(Context context) {
        super(context);
    }

    public TitleErrorTipText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleErrorTipText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
