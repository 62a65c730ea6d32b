/*
 * Turns touches on the frame into listener callbacks and zooms its child views. onTouchEvent
 * passes every event to a ScaleGestureDetector and then a GestureDetector, whose callbacks report
 * taps, turn long flings into swipe directions and rescale the children through setVideoScale. It
 * then reports the touch going down and ending itself. The shared scale field blocks swipes while
 * zoomed in, and the swiped flag decides whether the swipe end is reported. Because
 * onInterceptTouchEvent always returns true, child views get no touches. onMeasure gives the frame
 * a 16:9 height unless it is stretched, full screen or given an exact height.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.zendevo.zendevo.constant.Constant;

import java.util.Locale;

/**
 * The frame around a live (or recorded) video surface. It turns touches into what the screen acts
 * on: a touch going down and ending (to show or hide the controls), a tap, a swipe in a direction
 * (to turn a PTZ camera, when supported), and two-finger zoom of the video (when allowed, 1x–4x,
 * reported as "1.5X"). Each callback has an empty default, so a screen overrides only those it
 * needs.
 */
public class LiveVideoFrame extends FrameLayout {

    public enum SWIPE_DIRECTION {
        LEFT, RIGHT, UP, DOWN
    }

    public interface LiveVideoExtendsListener {
        default void onTouchDownEvent() {
        }

        default void onTouchCancleEvent() {
        }

        default void onSingleTap() {
        }

        default void onSwipe(SWIPE_DIRECTION direction) {
        }

        default void onSwipeEnd() {
        }

        default void onScaleChanged(String scale) {
        }

        default void onMessage(String message) {
        }

        default void onVideoDataPosition(Constant.VIDEO_DATA_POSITION position) {
        }
    }

    /**
     * The zoom is clamped to 1..MAX_SCALE: a pinch factor of 1.5 at 3x gives 4.5, which becomes 4.
     */
    private static final float MAX_SCALE = 4f;
    /**
     * The fling's larger displacement component, in pixels, must reach this; fling velocity is not
     * checked.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;

    protected LiveVideoExtendsListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean allowScale;
    private boolean supportPtzSwipe;
    private boolean fullScreen;
    private boolean screenStretch;
    /**
     * Current zoom, where 1 means unzoomed; only setVideoScale changes it.
     */
    private float scale = 1f;
    /**
     * Set by onFling and cleared on ACTION_DOWN, so onSwipeEnd is sent only for a gesture that
     * swiped.
     */
    private boolean swiped;

    public LiveVideoFrame(Context context) {
        this(context, null);
    }

    public LiveVideoFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // No swipe while zoomed in, without PTZ support or without a listener; e1 may be
                // null, so it is checked before use.
                if (!supportPtzSwipe || scale > 1f || e1 == null || listener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // With dx 150 and dy 40 this passes; with dx 100 and dy 100 it fails.
                if (Math.max(Math.abs(dx), Math.abs(dy)) < SWIPE_MIN_DISTANCE) {
                    return false;
                }
                // The axis with the larger displacement wins, and a tie goes vertical: dx -200, dy
                // 50 gives LEFT; dx 150, dy 150 gives DOWN.
                SWIPE_DIRECTION direction = Math.abs(dx) > Math.abs(dy)
                        ? (dx > 0 ? SWIPE_DIRECTION.RIGHT : SWIPE_DIRECTION.LEFT)
                        : (dy > 0 ? SWIPE_DIRECTION.DOWN : SWIPE_DIRECTION.UP);
                swiped = true;
                listener.onSwipe(direction);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!allowScale) {
                    return false;
                }
                // The detector's factor is relative to the previous event, so it multiplies the
                // current scale; the pinch focus becomes the pivot.
                setVideoScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setLiveVideoExtendsListener(LiveVideoExtendsListener listener) {
        this.listener = listener;
    }

    public void setAllowScaleOperate(boolean allow) {
        allowScale = allow;
        // Turning zoom off resets it to 1x about the centre, which reports "1.0X" if the frame was
        // zoomed.
        if (!allow) {
            setVideoScale(1f, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public void setSupportPtzSwipe(boolean support) {
        supportPtzSwipe = support;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Stretch the video to fill the frame instead of keeping its shape. */
    public void setIs_screen_stretch(boolean stretch) {
        screenStretch = stretch;
        requestLayout();
    }

    /** Whether the video is zoomed in (a swipe then moves the picture, not the page). */
    public boolean getFrameScaleable() {
        return scale > 1f;
    }

    private void setVideoScale(float value, float focusX, float focusY) {
        float next = Math.max(1f, Math.min(MAX_SCALE, value));
        // Skips re-applying and re-reporting an unchanged value, such as pinching further out
        // while already at 4x.
        if (next == scale) {
            return;
        }
        scale = next;
        // Every current child gets the same pivot and scale; a view added later stays unscaled
        // until the next change.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(focusX);
            child.setPivotY(focusY);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        if (listener != null) {
            // Locale.US keeps a dot as the decimal separator, so 1.5 is reported as "1.5X".
            listener.onScaleChanged(String.format(Locale.US, "%.1fX", scale));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!screenStretch && !fullScreen && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Without a fixed height the frame keeps the usual 16:9 video shape.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division: a width of 1080 gives a height of 607.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event here means child views never see touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // onFling runs inside this call on ACTION_UP, so swiped is already set when the switch
        // below checks it.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiped = false;
                if (listener != null) {
                    listener.onTouchDownEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // onSwipeEnd comes before onTouchCancleEvent.
                    if (swiped) {
                        listener.onSwipeEnd();
                    }
                    listener.onTouchCancleEvent();
                }
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what makes the following move and up events arrive here.
        return true;
    }
}
