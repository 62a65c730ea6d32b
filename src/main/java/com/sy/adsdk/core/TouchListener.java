package com.sy.adsdk.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns a tap on an ad view into a click with its ClickInfo (where it went down and up, and the
 * view's size). Moves beyond the touch slop are not taps. While allowTouchClick is false the
 * touches pass through untouched.
 */
public final class TouchListener implements View.OnTouchListener {
    public Function1<ClickInfo, Unit> onClick;
    public boolean allowTouchClick = true;
    private final ClickInfo info = new ClickInfo();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!allowTouchClick) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                info.downX = event.getX();
                info.downY = event.getY();
                info.downTime = System.currentTimeMillis();
                info.width = v.getWidth();
                info.height = v.getHeight();
                return true;
            case MotionEvent.ACTION_UP:
                info.upX = event.getX();
                info.upY = event.getY();
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(info.upX - info.downX) <= slop && Math.abs(info.upY - info.downY) <= slop) {
                    Function1<ClickInfo, Unit> callback = onClick;
                    if (callback != null) {
                        ClickInfo copy = new ClickInfo();
                        copy.downX = info.downX;
                        copy.downY = info.downY;
                        copy.upX = info.upX;
                        copy.upY = info.upY;
                        copy.downTime = info.downTime;
                        copy.width = info.width;
                        copy.height = info.height;
                        callback.invoke(copy);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
