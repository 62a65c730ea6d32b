/*
 * Lays out its children as pages of equal cells, making only the current page's children visible.
 * The frame type sets perPage, and pageCount and each page's range of children follow from it.
 * switchFrame and setPage change the page, and updateShown then rebuilds showedFrames and gives
 * the listener the old and new lists. It takes every touch itself: a drag past three touch slops
 * turns the page, and a tap without movement reports the shown child under the finger.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame_nvr3;
import com.zendevo.zendevo.entity.ENVRViewType;

import java.util.ArrayList;

/**
 * The NVR live view's pages of channel frames: one, four (2×2) or nine (3×3) frames a page, as
 * set by switchFrame (an ENVRViewType ordinal). A horizontal swipe turns the page; tapping a frame
 * selects its channel. The screen hears how many pages there are, which frames came into and went
 * out of view (to start and stop their streams), which channel was picked and which page shows.
 */
public class QuaterViewPager extends ViewGroup {

    public interface PageChangeListener {
        void onPageChange(int pageCount);

        void onChannelShownChange(ArrayList oldFrames, ArrayList newFrames);

        void onChannelSelected(int frame);

        void onPageSelected(int page);
    }

    /**
     * Three times the system touch slop. It both marks a gesture as moved and is the minimum
     * horizontal distance for a page turn.
     */
    private final int touchSlop;
    /**
     * Child indexes on the current page, in order. updateShown rebuilds it, and taps are
     * hit-tested against it.
     */
    private final ArrayList<Integer> showedFrames = new ArrayList<>();
    private PageChangeListener listener;
    private int frameType = ENVRViewType.QUATER.ordinal();
    private int page;
    private float downX;
    private float downY;
    private boolean moved;

    public QuaterViewPager(Context context) {
        this(context, null);
    }

    public QuaterViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuaterViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setOnpagerChangelistenter(PageChangeListener listener) {
        this.listener = listener;
    }

    /** The layout in use, an ENVRViewType ordinal. */
    public int getFrame() {
        return frameType;
    }

    private int perPage() {
        // Any type other than SINGLE or NINE, QUATER included, gives four frames.
        return frameType == ENVRViewType.SINGLE.ordinal() ? 1 : frameType == ENVRViewType.NINE.ordinal() ? 9 : 4;
    }

    private int pageCount() {
        // Ceiling division with a floor of 1. For example, 10 children at 4 per page give (10+3)/4
        // = 3 pages, and no children still count as one page.
        return Math.max(1, (getChildCount() + perPage() - 1) / perPage());
    }

    /** The indexes of the frames on the page shown (the screen may add to it before the first layout). */
    public ArrayList getShowedFrames() {
        return showedFrames;
    }

    public LiveVideoFrame_nvr3 getFrameView(int index) {
        View child = index >= 0 && index < getChildCount() ? getChildAt(index) : null;
        return child instanceof LiveVideoFrame_nvr3 ? (LiveVideoFrame_nvr3) child : null;
    }

    /** Changes the layout, keeping the first frame of the current page in view. */
    public void switchFrame(int type) {
        // first is the top-left child index of the current page under the old layout. For example,
        // page 2 of four-frame pages has first 8; switching to nine frames lands on page 0, since
        // 8/9 = 0.
        int first = page * perPage();
        int oldPage = page;
        frameType = type;
        // Clamped so the new layout cannot select a page past its last one.
        page = Math.min(first / perPage(), pageCount() - 1);
        if (listener != null) {
            listener.onPageChange(pageCount());
            if (page != oldPage) {
                listener.onPageSelected(page);
            }
        }
        updateShown();
        requestLayout();
    }

    private void setPage(int newPage) {
        // A swipe past the first or last page clamps to the same page, so nothing is reported.
        newPage = Math.max(0, Math.min(pageCount() - 1, newPage));
        if (newPage != page) {
            page = newPage;
            updateShown();
            requestLayout();
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }

    private void updateShown() {
        ArrayList<Integer> old = new ArrayList<>(showedFrames);
        showedFrames.clear();
        int first = page * perPage();
        // The last page may be partial: with 10 children at 4 per page, page 2 shows only 8 and 9.
        for (int i = first; i < Math.min(getChildCount(), first + perPage()); i++) {
            showedFrames.add(i);
        }
        // The listener gets its own copy, so a later rebuild of showedFrames does not change the
        // list it received.
        if (listener != null && !old.equals(showedFrames)) {
            listener.onChannelShownChange(old, new ArrayList<>(showedFrames));
        }
    }

    /** Stops every frame's stream and drops the frames. */
    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            LiveVideoFrame_nvr3 frame = getFrameView(i);
            if (frame != null) {
                frame.stopPlay();
            }
        }
        // Frames are stopped before removal, and the page and shown list are reset, so the pager
        // starts empty on page 0. Nothing is reported to the listener here.
        removeAllViews();
        showedFrames.clear();
        page = 0;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each added child can add a page or fill a slot on the current page, so both the page
        // count and the shown list are refreshed.
        if (listener != null) {
            listener.onPageChange(pageCount());
        }
        updateShown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit, the height follows 16:9 from the width, e.g. 1080 wide gives 607.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width * 9 / 16 : MeasureSpec.getSize(heightMeasureSpec);
        // 1, 4 and 9 frames give 1, 2 and 3 columns, with as many rows.
        int columns = (int) Math.round(Math.sqrt(perPage()));
        int childW = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(height / columns, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = (int) Math.round(Math.sqrt(perPage()));
        int cellW = (r - l) / columns;
        int cellH = (b - t) / columns;
        int first = page * perPage();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int slot = i - first;
            // Children outside the current page are set GONE and get no layout position.
            if (slot < 0 || slot >= perPage()) {
                child.setVisibility(GONE);
                continue;
            }
            child.setVisibility(VISIBLE);
            int x = (slot % columns) * cellW;
            int y = (slot / columns) * cellH;
            child.layout(x, y, x + cellW, y + cellH);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from the child frames, so this view handles taps
        // and swipes itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A leftward drag (negative dx) goes to the next page and a rightward one to the
                // previous. A mostly vertical move sets moved but turns no page and selects
                // nothing.
                if (moved && Math.abs(dx) > touchSlop) {
                    setPage(dx < 0 ? page + 1 : page - 1);
                } else if (!moved && listener != null) {
                    for (int index : showedFrames) {
                        View child = getChildAt(index);
                        if (child != null && event.getX() >= child.getLeft() && event.getX() < child.getRight()
                                && event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                            listener.onChannelSelected(index);
                            break;
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
