package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class AlarmMessageFilterFragmentPopu extends android.app.Dialog {

    public AlarmMessageFilterFragmentPopu(Context context) {
        super(context);
    }

    public AlarmMessageFilterFragmentPopu(Context context, int themeResId) {
        super(context, themeResId);
    }
}
