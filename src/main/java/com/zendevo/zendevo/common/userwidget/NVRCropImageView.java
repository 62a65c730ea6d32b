/*
 * Adds no behaviour of its own. Each constructor only forwards to CropImageView, so all frame
 * handling comes from that class.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The NVR channel's detection area picture with one frame.
 */
public class NVRCropImageView extends CropImageView {

    public NVRCropImageView(Context context) {
        super(context);
    }

    public NVRCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVRCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
