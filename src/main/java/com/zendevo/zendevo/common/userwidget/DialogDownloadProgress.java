package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class DialogDownloadProgress extends android.view.View {

    public DialogDownloadProgress(Context context) {
        super(context);
    }

    public DialogDownloadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogDownloadProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
