package com.zendevo.zendevo.photo;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoBrowserViewPager extends androidx.viewpager.widget.ViewPager {

    public PhotoBrowserViewPager(Context context) {
        super(context);
    }

    public PhotoBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
