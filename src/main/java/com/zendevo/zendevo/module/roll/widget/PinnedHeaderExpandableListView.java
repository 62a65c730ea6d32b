/*
 * The header is not a child of the list but a view that this class measures in `onMeasure`, places
 * in `onLayout` and `refreshHeader`, draws last in `dispatchDraw` and hit-tests in
 * `dispatchTouchEvent`. The list is its own scroll listener, so every scroll runs `refreshHeader`,
 * which fills the header for the top group and shifts it up by the amount the next group's row
 * overlaps it. An outside scroll listener still gets every event, forwarded from here. Nothing is
 * pinned until both an expandable adapter and a `PinnedHeaderAdapter` are set.
 */
package com.zendevo.zendevo.module.roll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the first visible group pinned at its top. The
 * screen gives the header view and fills it for the group on top; the next group's header pushes it
 * up as it scrolls in. A tap on the pinned header goes to pinnedHeaderClick.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /** What the screen provides for the pinned header. */
    public interface PinnedHeaderAdapter {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);

        void pinnedHeaderClick(int groupPosition);
    }

    /**
     * Never added as a child, so the list's own drawing and touch handling ignore it; this class
     * does both by hand.
     */
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private PinnedHeaderAdapter mHeaderAdapter;
    /**
     * The caller's scroll listener, kept apart because the list itself takes the real listener
     * slot.
     */
    private OnScrollListener mScrollListener;
    /**
     * Whether a tap on the header also expands or collapses the group under it.
     */
    private boolean mIsHeaderGroupClickable = true;
    /**
     * Set when a press starts on the header, so its moves and release are kept from the rows
     * below.
     */
    private boolean mTouchOnHeader;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFadingEdgeLength(0);
        // Goes to `super`, because the override below only stores the caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener rather than replacing this view as the list's listener, so
        // header updates keep running.
        mScrollListener = l;
    }

    /** The group click listener, and whether a tap on the pinned header counts as a group click. */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mIsHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    public void setOnHeaderUpdateListener(PinnedHeaderAdapter adapter) {
        mHeaderAdapter = adapter;
        if (adapter == null) {
            // With no adapter the header and its size are dropped, so nothing is drawn or
            // hit-tested.
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = adapter.getPinnedHeader();
        // `measureChild` reads the child's layout params, so a header without any gets full width
        // and wrap-content height.
        if (mHeaderView != null && mHeaderView.getLayoutParams() == null) {
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Fills the header right away, then asks for a new measure and draw so its size and
        // content show.
        refreshHeader();
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        // Measured with the list's own specs; the width and height kept here are what `onLayout`
        // and `refreshHeader` place it with.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // Keeps the header's current top, so a relayout does not undo the push-up offset set by
        // `refreshHeader`.
        int delta = mHeaderView.getTop();
        mHeaderView.layout(0, delta, mHeaderWidth, mHeaderHeight + delta);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the rows, so it sits on top of them; an empty list shows no
        // header.
        super.dispatchDraw(canvas);
        if (mHeaderView != null && mHeaderView.getVisibility() == VISIBLE && getCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no visible header, or an empty list, touches pass straight to the list.
        if (mHeaderView == null || mHeaderView.getVisibility() != VISIBLE || getCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Checked against the header's current bounds, which move up while it is being pushed.
        boolean onHeader = x >= mHeaderView.getLeft() && x <= mHeaderView.getRight()
                && y >= mHeaderView.getTop() && y <= mHeaderView.getBottom();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchOnHeader = onHeader;
                if (onHeader) {
                    // A press on the header is consumed, so the row under it gets no press.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only when both the press and the release land on the header.
                if (mTouchOnHeader && onHeader) {
                    mTouchOnHeader = false;
                    // The group of the first visible row is the one the header shows.
                    int groupPosition = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                    if (mHeaderAdapter != null) {
                        mHeaderAdapter.pinnedHeaderClick(groupPosition);
                    }
                    // A negative position means the top row belongs to no group, so nothing is
                    // toggled; `setSelectedGroup` brings the group to the top after the toggle.
                    if (mIsHeaderGroupClickable && groupPosition >= 0) {
                        if (isGroupExpanded(groupPosition)) {
                            collapseGroup(groupPosition);
                        } else {
                            expandGroup(groupPosition);
                        }
                        setSelectedGroup(groupPosition);
                    }
                    return true;
                }
                mTouchOnHeader = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchOnHeader = false;
                break;
            default:
                // Moves during a press that started on the header are consumed, so the list does
                // not scroll under it.
                if (mTouchOnHeader) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Fills and places the pinned header again, after the list's data changed. */
    public void requestRefreshHeader() {
        refreshHeader();
        invalidate();
    }

    /**
     * Example: with a 48 px header and the next group's row at top 30, offset is 30 - 48 = -18, so
     * the header spans -18 to 30 and its bottom meets the next header. At top 48 or below, the
     * offset stays 0.
     */
    private void refreshHeader() {
        if (mHeaderView == null || mHeaderAdapter == null || getExpandableListAdapter() == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int groupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int nextGroupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos + 1));
        int offset = 0;
        // A difference of 1 means the next group's row is the second visible one, child 1; the `>=
        // 0` check covers a next group that is not in the list.
        if (nextGroupFlatPos >= 0 && nextGroupFlatPos - firstVisiblePos == 1) {
            View next = getChildAt(1);
            if (next != null && next.getTop() <= mHeaderHeight) {
                offset = next.getTop() - mHeaderHeight;
            }
        }
        mHeaderView.layout(0, offset, mHeaderWidth, mHeaderHeight + offset);
        // When the top row belongs to no group, the header keeps its last content.
        if (groupPos >= 0) {
            mHeaderAdapter.updatePinnedHeader(mHeaderView, groupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list leaves the header as it is.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
