package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The area where the red and blue warning lights react, as one frame on the picture.
 */
public class RedBlueLightsCropImageView extends CropImageView {

    public RedBlueLightsCropImageView(Context context) {
        super(context);
    }

    public RedBlueLightsCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedBlueLightsCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
