package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class WifiPasswordDialog extends android.app.Dialog {

    public WifiPasswordDialog(Context context) {
        super(context);
    }

    public WifiPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
