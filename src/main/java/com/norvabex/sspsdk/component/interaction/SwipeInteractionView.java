/*
 * Turns a swipe across the action area into a click. startInteraction() stamps the start time,
 * sets listening and arms the auto-close runnable. onTouchEvent() measures the distance from
 * ACTION_DOWN to ACTION_UP and either passes a short touch on as a tap or calls trigger() for a
 * long one. stopInteraction() only clears listening and the runnable, because no sensor is held.
 */
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The action area that counts a swipe (up or sideways) as a click. With a touch window set, only
 * swipes within that many seconds after the start count; with an auto-close time set, the area
 * stops listening after that many seconds.
 */
public class SwipeInteractionView extends InteractionView {
    private final int touchSlop;
    private int touchWindowSeconds;
    private int autoCloseSeconds;
    private long startedAt;
    private float downX;
    private float downY;
    private final Runnable autoClose = new Runnable() {
        @Override
        public void run() {
            stopInteraction();
        }
    };
    private boolean listening;

    public SwipeInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Four times the platform's scaled touch slop, in pixels, is the least distance that
        // counts as a swipe.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        setActionText("向上滑动或点击");
    }

    public void setTouchWindow(int seconds) {
        this.touchWindowSeconds = seconds;
    }

    public void setAutoCloseTime(int seconds) {
        this.autoCloseSeconds = seconds;
    }

    @Override
    public void startInteraction() {
        super.startInteraction();
        startedAt = SystemClock.elapsedRealtime();
        listening = true;
        removeCallbacks(autoClose);
        if (autoCloseSeconds > 0) {
            postDelayed(autoClose, autoCloseSeconds * 1000L);
        }
    }

    @Override
    public void stopInteraction() {
        listening = false;
        removeCallbacks(autoClose);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch keeps the icon and text children from consuming it, so the whole area
        // sees each gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming ACTION_DOWN is what makes the later ACTION_UP arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only the straight-line distance matters, so a swipe in any direction counts; for
                // example, dx = 30 and dy = -40 give 50 px.
                if (Math.hypot(dx, dy) < touchSlop) {
                    // A tap goes to the click listener set in InteractionView, which calls
                    // trigger() whether or not listening or the window still hold.
                    performClick();
                } else if (listening && inTouchWindow()) {
                    trigger();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean inTouchWindow() {
        return touchWindowSeconds <= 0
                || SystemClock.elapsedRealtime() - startedAt <= touchWindowSeconds * 1000L;
    }
}
