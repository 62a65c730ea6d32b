package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class PrivacyOcclusionCropImageView extends android.widget.ImageView {

    public PrivacyOcclusionCropImageView(Context context) {
        super(context);
    }

    public PrivacyOcclusionCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacyOcclusionCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
