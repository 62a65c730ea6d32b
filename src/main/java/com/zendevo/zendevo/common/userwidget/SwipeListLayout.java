/*
 * Lays out children as a FrameLayout, then moves the first child flush with the right edge, so
 * shifting the last child left by up to the first child's width uncovers it. Horizontal movement
 * past the touch slop is intercepted from the children, and later moves drag the content. On
 * release, the content settles open if more than half the menu width is showing. setStatus
 * animates or sets the translation, and notifies the listener only when the status actually
 * changes.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row that slides left to uncover the actions behind it. Its first child is the hidden
 * action area (at the right end), its last child the content that slides. Listeners are told
 * when a swipe starts and ends and when the row ends up open or closed.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface SwipeStatusListener {
        void onSwipeStatusChanged(Status status);

        void onSwipeStart();

        void onSwipeEnd();
    }

    private final int touchSlop;
    private SwipeStatusListener listener;
    /**
     * Starts closed, matching the content's initial zero translation.
     */
    private Status status = Status.Close;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusListener(SwipeStatusListener listener) {
        this.listener = listener;
    }

    /** true while the row is open. */
    public boolean getStatus() {
        return status == Status.Open;
    }

    public void setStatus(Status newStatus, boolean smooth) {
        View content = getContent();
        // Open shifts the content left by the menu's full width, and with fewer than two children
        // that width is 0.
        float target = newStatus == Status.Open ? -getMenuWidth() : 0;
        if (content != null) {
            if (smooth) {
                content.animate().translationX(target).setDuration(200).start();
            } else {
                content.setTranslationX(target);
            }
        }
        // The listener fires only on a real change, so repeating the same status just repositions
        // the content.
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onSwipeStatusChanged(status);
            }
        }
    }

    private View getContent() {
        // With fewer than two children there is nothing to slide over, so this returns null,
        // getMenuWidth returns 0, and the touch handling backs off.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(0);
            int w = menu.getMeasuredWidth();
            // Positions are relative to this layout, hence right − left; for example, a 1080 px
            // row with a 240 px menu puts the menu at 840–1080.
            menu.layout(right - left - w, 0, right - left, menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getContent() == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Recording the starting translation lets a drag that begins on an open row
                // continue from the open position instead of jumping back.
                startTranslation = getContent().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel is tested, so a move counts as a swipe once it passes the
                // slop in x, whatever its vertical travel.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onSwipeStart();
                    }
                    // Keeps the scrolling parent from taking the gesture over while the row is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        // With no drag in progress, the event goes to FrameLayout's normal handling.
        if (content == null || !dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + event.getX() - downX;
                // Translation is clamped between −menu width (fully open) and 0 (closed).
                content.setTranslationX(Math.max(-getMenuWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // For example, with a 240 px menu, releasing at −130 px opens the row because 130
                // > 120, while releasing at −100 px closes it.
                setStatus(-content.getTranslationX() > getMenuWidth() / 2f ? Status.Open : Status.Close, true);
                if (listener != null) {
                    listener.onSwipeEnd();
                }
                return true;
            default:
                return true;
        }
    }
}
