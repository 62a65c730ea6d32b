package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoTypeDialog extends android.app.Dialog {

    public VideoTypeDialog(Context context) {
        super(context);
    }

    public VideoTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
