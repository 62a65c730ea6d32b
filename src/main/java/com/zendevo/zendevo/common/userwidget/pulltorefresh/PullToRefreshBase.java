/*
 * Lays out a hidden ProgressBar above a view that the subclass makes in createRefreshableView, and
 * watches the touches going to that view. A downward move past the touch slop is taken from the
 * view in onInterceptTouchEvent, but only while isReadyForPull says the view is at its top and no
 * refresh is running. The release then shows the spinner, sets refreshing and calls the listener.
 * onRefreshComplete must be called to hide the spinner and allow the next pull.
 */
package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Wraps a scrolling view: pulling it down while it is at its top shows a spinner above it and asks
 * the listener to refresh; onRefreshComplete hides the spinner again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final ProgressBar header;
    private final T refreshableView;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    /**
     * True from the release of a pull until onRefreshComplete; while it is set, no new pull is
     * intercepted.
     */
    private boolean refreshing;
    private float downY;
    /**
     * Set when the gesture is taken from the child. onTouchEvent acts only while it is set and
     * hands every other touch to LinearLayout.
     */
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The pull is taken at the slop the list itself claims a drag at, before the list does.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(header, headerParams);
        // The subclass builds its view here, inside this constructor, so createRefreshableView
        // cannot rely on the subclass's own field initialisers, which have not run yet.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view is scrolled to its very top. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts: an upward drag, or one shorter than the slop,
                // leaves the gesture with the child.
                if (!refreshing && isReadyForPull() && ev.getY() - downY > touchSlop) {
                    pulling = true;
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
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        // Only a release starts a refresh. A cancel drops the pull without one, and the moves in
        // between are consumed with no visible effect.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pulling = false;
            refreshing = true;
            header.setVisibility(VISIBLE);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }
}
