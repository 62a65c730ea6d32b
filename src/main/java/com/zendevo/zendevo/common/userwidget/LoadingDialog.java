package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingDialog extends android.app.Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
