package com.zendevo.zendevo.photo;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends android.widget.ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
