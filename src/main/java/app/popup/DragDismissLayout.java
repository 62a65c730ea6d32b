/*
 * Wraps a content view in a full-screen layout with a dimming mask behind it, so the content can
 * be dragged down and released to dismiss. The constructor stacks the mask under the content,
 * pushes the content below the top edge, and sets up a ViewDragHelper. Its callbacks stop the
 * content from rising above its resting top, fade the mask as it moves, and choose between closing
 * and snapping back on release. onInterceptTouchEvent hands a gesture to the helper only for a
 * downward vertical move that the content cannot take as an upward scroll. onTouchEvent and
 * computeScroll then drive the drag and the settle animations, and animateOut slides the content
 * off the bottom before notifying the listener.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.util.StatusBarUtils;

public class DragDismissLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private View contentView;
    private View maskView; // 半透明背景层
    private DismissListener dismissListener;

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Checked on every touch, so a change takes effect on the next event; when false, neither the
     * helper nor the intercept path will capture the content.
     */
    private boolean draggable = true;

    public interface DismissListener {
        void onDismiss();
    }

    public DragDismissLayout(Context context, View content, DismissListener listener) {
        super(context);
        this.contentView = content;
        this.dismissListener = listener;

        // 1. 初始化遮罩层
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#80000000")); // 黑色 50% 透明
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 2. 添加内容视图在遮罩层之上
        LayoutParams contentParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // On API 35 and later the top margin is the measured status bar height; earlier versions
        // use a fixed 80 pixels, since layout margins are in pixels.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM){
            contentParams.topMargin= StatusBarUtils.getStatusBarHeight(getContext());
        }else {
            contentParams.topMargin=80;
        }


        addView(contentView, contentParams);

        // 3. ViewDragHelper 拖拽逻辑
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return draggable&&child == contentView;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // 顶部不能超过当前 topMargin（考虑padding）
                int minTop = getPaddingTop() + ((LayoutParams) contentView.getLayoutParams()).topMargin;
                // minTop is recomputed from padding and the live top margin on each move, so the
                // content can only be offset downward from its resting top.
                return Math.max(minTop, top);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top,
                                              int dx, int dy) {
                // 使用相对于允许最小位移的比例（参考 top 的允许最小值 minTop）
                int minTop = getPaddingTop() + ((LayoutParams) contentView.getLayoutParams()).topMargin;
                float range = getHeight() - minTop;
                // Progress falls from 1 at the resting top to 0 at the bottom edge; with height
                // 2000 and minTop 80 the range is 1920, so top 1040 gives alpha 0.5.
                float progress = 1 - (float) (top - minTop) / range;
                maskView.setAlpha(Math.max(0f, progress));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int minTop = getPaddingTop() + ((LayoutParams) contentView.getLayoutParams()).topMargin;
                // Closes on a downward fling faster than 1000 px/s, or when released past a third
                // of the range; with height 2000 and minTop 80 that threshold is top 80 + 640 =
                // 720.
                if (yvel > 1000 || releasedChild.getTop() > minTop + (getHeight() - minTop) / 3) {
                    animateOut(); // 关闭
                } else {
                    // 弹回原位：回到 minTop
                    dragHelper.settleCapturedViewAt(0, minTop);
                    // settleCapturedViewAt only starts the scroller; invalidate leads to
                    // computeScroll, which steps it frame by frame.
                    invalidate();
                }
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A nonzero range for the content lets the helper treat vertical moves on it as
                // drags; every other child reports 0.
                return child == contentView ? getHeight() : 0;
            }
        });
    }

    private float downY;
    private float downX;

    /**
     * Checks the view and, depth-first, every descendant for room to scroll toward the top; a
     * WebView also counts when its scrollY is above 0, and a ViewGroup falls back to its own check
     * when no child can scroll.
     */
    private boolean canChildScrollUp(View view) {
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            return wv.canScrollVertically(-1) || (wv.getScrollY() > 0);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                if (canChildScrollUp(vg.getChildAt(i))) return true;
            }
        }
        return view.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 如果禁止拖拽，取消并不拦截
        if (!draggable) {
            // Dropping any capture in progress means a drag interrupted by disabling does not
            // resume later.
            dragHelper.cancel();
            return false;
        }

        int action = ev.getActionMasked();
        // The helper must see every event, DOWN included, to keep the pointer state that
        // captureChildView and processTouchEvent depend on.
        dragHelper.shouldInterceptTouchEvent(ev);
        boolean handled = false;

        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downX = ev.getX();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            float dx = ev.getX() - downX;
            // Captures only for a move that is mostly vertical, downward and past the touch slop,
            // and only when no inner view can scroll up, so inner scrolling keeps the gesture;
            // returning true sends the rest of the gesture to onTouchEvent.
            if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > dragHelper.getTouchSlop() && dy > 0) {
                if (!canChildScrollUp(contentView)) {
                    dragHelper.captureChildView(contentView, ev.getPointerId(0));
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consumes every event so the captured drag keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps a settle from settleCapturedViewAt or smoothSlideViewTo going until the helper
        // reports it finished.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 入场动画
     */
    public void animateIn() {
        // 初始位置在屏幕下方，再移动到 topMargin（避免出现在系统状态栏上方）
        maskView.setAlpha(0f);
        // translationY is a view offset separate from the layout position the drag helper moves,
        // so it can animate back to 0 without touching drag state; content and mask both animate
        // over 300 ms.
        contentView.setTranslationY(2000);
        contentView.animate()
                .translationY(0)
                .setDuration(300)
                .start();
        maskView.animate()
                .alpha(1f)
                .setDuration(300)
                .start();
    }

    /**
     * 退场动画
     */
    public void animateOut() {
        if (contentView != null) {
            // 直接平滑滑到屏幕底部
            dragHelper.smoothSlideViewTo(contentView, 0, getHeight());
            // invalidate starts computeScroll stepping the slide; the listener fires on a fixed
            // 250 ms timer rather than when the slide ends, whether animateOut was called directly
            // or from onViewReleased.
            invalidate();

            // 延迟执行 dismiss 通知
            postDelayed(this::notifyDismiss, 250);
        }
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
