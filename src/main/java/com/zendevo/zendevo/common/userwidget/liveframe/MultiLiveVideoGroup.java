/*
 * Shows one tile per camera but lays out only the four on the current page, in a 2×2 grid.
 * setVideoData builds the tiles so that camera i is child i, with its surface as child 0 and its
 * label as child 1. startAllVideo logs in and opens each page camera's stream on its own
 * background thread, then hands the result back to the UI thread with post. stopAllVideo stops
 * drawing surfaces and closes their streams. A horizontal drag calls setPage, which stops the
 * streams, moves the page, lays out again and restarts them if they were playing. The playing flag
 * is shared: a stream that opens after a stop is closed rather than shown.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Several cameras' live video at once, four (2×2) to a page. A horizontal swipe turns the page;
 * the streams of the cameras on the page shown are opened, the others closed. The screen hears
 * touches (to show or hide its menu), the page count and which page shows.
 */
public class MultiLiveVideoGroup extends ViewGroup {

    public interface LiveVideoExtendsListener {
        default void onTouchDownEvent() {
        }

        default void onTouchCancleEvent() {
        }

        default void onPageSelected(int page) {
        }

        default void onPageStateChange(int pageCount) {
        }
    }

    /**
     * Both width and height are split by COLUMNS, so the four slots of a page fill two rows of
     * two.
     */
    private static final int PER_PAGE = 4;
    private static final int COLUMNS = 2;
    private static final int TIMEOUT_MS = 15000;
    private final int touchSlop;
    private final List<Camera> cameras = new ArrayList<>();
    private LiveVideoExtendsListener listener;
    private int page;
    private boolean playing;
    private float downX;

    public MultiLiveVideoGroup(Context context) {
        this(context, null);
    }

    public MultiLiveVideoGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLiveVideoGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A drag must cover three times the system touch slop horizontally to turn the page.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setLiveVideoExtendsListener(LiveVideoExtendsListener listener) {
        this.listener = listener;
    }

    /** One tile per camera (its video surface, its name and state), in the order given; back to the first page. */
    public void setVideoData(ArrayList<Camera> devices) {
        // Streams are stopped before the tiles are removed because stopAllVideo finds each surface
        // by its child index.
        stopAllVideo();
        removeAllViews();
        cameras.clear();
        if (devices != null) {
            cameras.addAll(devices);
        }
        for (int i = 0; i < cameras.size(); i++) {
            FrameLayout tile = new FrameLayout(getContext());
            VideoSurfaceView surface = new VideoSurfaceView(getContext());
            surface.setBackgroundColor(Color.BLACK);
            tile.addView(surface);
            TextView label = new TextView(getContext());
            label.setTextColor(Color.WHITE);
            tile.addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tile);
            showState(i, R.string.live_video_connecting_des_1);
        }
        page = 0;
        // The listener learns the page count first, then that page 0 is shown.
        if (listener != null) {
            listener.onPageStateChange(pageCount());
            listener.onPageSelected(page);
        }
        requestLayout();
    }

    private int pageCount() {
        // Rounds up with at least one page: 0 cameras give 1, 4 give 1, 5 give 2, 9 give 3.
        return Math.max(1, (cameras.size() + PER_PAGE - 1) / PER_PAGE);
    }

    private VideoSurfaceView surface(int i) {
        // Relies on the child order set in setVideoData: the surface is the tile's first child.
        return (VideoSurfaceView) ((ViewGroup) getChildAt(i)).getChildAt(0);
    }

    /** The tile's label: the camera's name and the given state. */
    private void showState(int i, int state) {
        ((TextView) ((ViewGroup) getChildAt(i)).getChildAt(1))
                .setText(cameras.get(i).getDeviceName() + "\n" + getContext().getString(state));
    }

    /** Logs in each camera on the page shown (when not logged in yet), then opens its stream. */
    public void startAllVideo() {
        // Set before any thread starts, because each thread's result checks it on the UI thread.
        playing = true;
        int first = page * PER_PAGE;
        // Only the current page's cameras, bounded by the list: with 6 cameras, page 1 covers
        // indices 4 and 5.
        for (int i = first; i < Math.min(cameras.size(), first + PER_PAGE); i++) {
            final int index = i;
            final Camera camera = cameras.get(i);
            showState(index, R.string.live_video_connecting_des_1);
            new Thread(() -> {
                // Logging in and OpenVideo can block for up to TIMEOUT_MS, so they run off the UI
                // thread, one thread per camera.
                boolean loggedIn = camera.checkHandle(true);
                final int handle = camera.getHandlerNO();
                boolean opened = loggedIn && FosSdkJNI.OpenVideo(handle, 0, TIMEOUT_MS) == 0;
                post(() -> {
                    // The result arrives after a stop, or after the tiles were rebuilt with fewer
                    // cameras, so an opened stream is closed instead of drawn.
                    if (!playing || index >= getChildCount()) {
                        if (opened) {
                            new Thread(() -> FosSdkJNI.CloseVideo(handle, TIMEOUT_MS)).start();
                        }
                        return;
                    }
                    // Three outcomes: stream opened (online), logged in but not opened (offline
                    // text), or login failed.
                    showState(index, opened ? R.string.s_online : loggedIn ? R.string.s_camera_outline : R.string.s_login_fail);
                    if (opened) {
                        surface(index).startDrawVideo(handle);
                    }
                });
            }).start();
        }
    }

    /** Closes every open stream. */
    public void stopAllVideo() {
        if (!playing) {
            return;
        }
        playing = false;
        // The smaller count guards against the camera list and the tiles being out of step.
        for (int i = 0; i < Math.min(cameras.size(), getChildCount()); i++) {
            VideoSurfaceView surface = surface(i);
            // Only surfaces that started drawing have an open stream to close; a camera still
            // connecting is handled by the check in startAllVideo.
            if (surface.isDrawing()) {
                surface.stopPlay();
                final int handle = cameras.get(i).getHandlerNO();
                new Thread(() -> FosSdkJNI.CloseVideo(handle, TIMEOUT_MS)).start();
            }
        }
    }

    private void setPage(int newPage) {
        // Clamped, so a drag beyond the first or last page does nothing.
        newPage = Math.max(0, Math.min(pageCount() - 1, newPage));
        if (newPage == page) {
            return;
        }
        // Saved because stopAllVideo clears playing.
        boolean wasPlaying = playing;
        stopAllVideo();
        page = newPage;
        requestLayout();
        if (wasPlaying) {
            startAllVideo();
        }
        if (listener != null) {
            listener.onPageSelected(page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width * 9 / 16 : MeasureSpec.getSize(heightMeasureSpec);
        int childW = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int childH = MeasureSpec.makeMeasureSpec(height / COLUMNS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childW, childH);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellW = (r - l) / COLUMNS;
        int cellH = (b - t) / COLUMNS;
        int first = page * PER_PAGE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int slot = i - first;
            // Tiles outside the current page are hidden, not laid out.
            if (slot < 0 || slot >= PER_PAGE) {
                child.setVisibility(GONE);
                continue;
            }
            child.setVisibility(VISIBLE);
            // Slot 0 is top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
            int x = (slot % COLUMNS) * cellW;
            int y = (slot / COLUMNS) * cellH;
            child.layout(x, y, x + cellW, y + cellH);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so secondary-pointer events fall to the default case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                if (listener != null) {
                    listener.onTouchDownEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    // A drag to the left (dx < 0) shows the next page, and a drag to the right
                    // shows the previous one.
                    setPage(dx < 0 ? page + 1 : page - 1);
                }
                if (listener != null) {
                    listener.onTouchCancleEvent();
                }
                return true;
            default:
                return true;
        }
    }
}
