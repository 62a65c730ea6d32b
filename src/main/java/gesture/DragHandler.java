package gesture;

import android.view.MotionEvent;

/**
 * Follows one finger's vertical drag of a panel: it decides when a touch becomes a drag (past the
 * touch slop, and allowed by the panel's height checker) and then reports each move.
 */
public class DragHandler {

    public interface DragCallback {
        void onDragStart();

        /** dy is the finger's move since the last report (negative upwards). */
        void onDrag(float dx, float dy);
    }

    private final int touchSlop;
    private DragCallback callback;
    private PanelHeightChecker checker;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragHandler(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public void setCallback(DragCallback callback) {
        this.callback = callback;
    }

    public void setChecker(PanelHeightChecker checker) {
        this.checker = checker;
    }

    /** Whether the touch has become a drag of the panel (the panel then takes the touch). */
    public boolean shouldIntercept(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - downX)
                        && checker != null && checker.isAtExpectedHeight(dy < 0)) {
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    if (callback != null) {
                        callback.onDragStart();
                    }
                }
                return dragging;
            default:
                return false;
        }
    }

    /** Reports the drag's moves; true while it is dragging. */
    public boolean onTouch(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (callback != null) {
                callback.onDrag(event.getX() - lastX, event.getY() - lastY);
            }
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
