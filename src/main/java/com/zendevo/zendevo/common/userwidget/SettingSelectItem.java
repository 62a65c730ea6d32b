package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class SettingSelectItem extends android.widget.RelativeLayout {

    public SettingSelectItem(Context context) {
        super(context);
    }

    public SettingSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
