package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download button of a guide video, showing how much of the video has been fetched.
 */
public class VideoDownloadButton extends DownloadButton {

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
