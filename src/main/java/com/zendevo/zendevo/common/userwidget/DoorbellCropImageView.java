package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class DoorbellCropImageView extends android.widget.ImageView {

    public DoorbellCropImageView(Context context) {
        super(context);
    }

    public DoorbellCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoorbellCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
