package com.zendevo.zendevo.module.cloudvideo.adaper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the month calendars: the few month views it is given are reused round-robin over a long
 * run of pages, so the pager can be moved far left and right from the page it starts on.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private static final int PAGE_COUNT = 1000;

    private final View[] views;

    public CalendarViewAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views[position % views.length];
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The views are reused for other pages; instantiateItem moves them.
    }

    /** The month views, as the array given to the constructor (cast it back to its type). */
    public View[] getAllItems() {
        return views;
    }
}
