package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class WifiSettingDialog extends android.app.Dialog {

    public WifiSettingDialog(Context context) {
        super(context);
    }

    public WifiSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
