package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class WifiDialog extends android.app.Dialog {

    public WifiDialog(Context context) {
        super(context);
    }

    public WifiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
