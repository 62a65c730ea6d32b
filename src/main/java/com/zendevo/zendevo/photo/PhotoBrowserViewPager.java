package com.zendevo.zendevo.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The album's pager of pictures. A zoomed picture keeps the swipe (to move it) instead of turning
 * the page; the zoom gesture's pointer errors of ViewPager are ignored.
 */
public class PhotoBrowserViewPager extends ViewPager {

    public PhotoBrowserViewPager(Context context) {
        super(context);
    }

    public PhotoBrowserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof PhotoView && ((PhotoView) getChildAt(i)).isZoomed()) {
                    return false;
                }
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
