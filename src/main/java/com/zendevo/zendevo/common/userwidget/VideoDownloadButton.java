package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoDownloadButton extends android.view.View {

    public VideoDownloadButton(Context context) {
        super(context);
    }

    public VideoDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
