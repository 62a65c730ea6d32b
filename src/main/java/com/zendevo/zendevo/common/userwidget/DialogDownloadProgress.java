/*
 * Adds nothing to DownloadButton: its three constructors pass straight through, so it clamps and
 * draws progress exactly as DownloadButton does.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The progress ring in the download dialog of recorded videos.
 */
public class DialogDownloadProgress extends DownloadButton {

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
