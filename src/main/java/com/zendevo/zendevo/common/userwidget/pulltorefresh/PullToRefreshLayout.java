/*
 * Finds the first PullListView among its children and asks it whether a vertical drag is a pull:
 * downward past the slop when canPullDown holds, upward past the slop when canPullUp holds. Once a
 * direction is set, the layout takes the gesture. On release it shows the bottom spinner, sets
 * loading and calls onRefresh or onLoadMore on the listener. While loading, every touch goes to
 * the list until loadMoreFinish clears the flag.
 */
package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Holds a PullListView: pulled down at the list's top it asks for a refresh, pulled up at its
 * bottom it asks for more rows; a spinner shows until loadMoreFinish.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Both methods have empty defaults, so a listener can handle just refresh or just load more.
     */
    public interface OnRefreshListener {
        default void onRefresh(PullToRefreshLayout view) {
        }

        default void onLoadMore(PullToRefreshLayout view) {
        }
    }

    private final int touchSlop;
    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private float downY;
    /**
     * 1 for a pull down (refresh), -1 for a pull up (load more), and 0 when the gesture is not a
     * pull.
     */
    private int pullDirection;
    /**
     * Set at the release of a pull and cleared only by loadMoreFinish; it blocks new pulls in
     * between.
     */
    private boolean loading;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        // The spinner sits at the bottom centre for both refresh and load more.
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(spinner, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The refresh or load has ended (successfully or not): the spinner goes away. */
    public void loadMoreFinish(boolean success) {
        loading = false;
        spinner.setVisibility(GONE);
    }

    /**
     * The search runs on each intercepted event, so a list added after construction is found; with
     * no list, no pull happens.
     */
    private PullListView findList() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullListView) {
                return (PullListView) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PullListView list = findList();
        if (list == null || loading) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A move within the slop in either direction returns false and the list keeps the
                // event. The first move past the slop in an allowed direction takes the gesture,
                // with down tested first.
                if (dy > touchSlop && list.canPullDown()) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && list.canPullUp()) {
                    pullDirection = -1;
                }
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            loading = true;
            spinner.setVisibility(VISIBLE);
            if (listener != null) {
                if (pullDirection > 0) {
                    listener.onRefresh(this);
                } else {
                    listener.onLoadMore(this);
                }
            }
            // Cleared after the release so the next gesture starts unclaimed; a cancel clears it
            // without calling the listener.
            pullDirection = 0;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pullDirection = 0;
        }
        return true;
    }
}
