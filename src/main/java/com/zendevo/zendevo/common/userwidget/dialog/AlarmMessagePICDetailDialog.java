package com.zendevo.zendevo.common.userwidget.dialog;

import android.content.Context;
import android.util.AttributeSet;

public class AlarmMessagePICDetailDialog extends android.app.Dialog {

    public AlarmMessagePICDetailDialog(Context context) {
        super(context);
    }

    public AlarmMessagePICDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
