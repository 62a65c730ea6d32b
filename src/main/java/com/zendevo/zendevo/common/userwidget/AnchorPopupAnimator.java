/*
 * Wraps a PopupWindow that is set up through chained setters and then shown with show(). Each show
 * inflates the layout afresh, starts it at zero scale, places it under the anchor at an offset
 * chosen by the gravity, and grows it to full size. The confirmed flag is shared by the content's
 * click handler and the window's dismiss listener, and it decides whether a dismissal reports
 * onClose.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A hint bubble popped out of a view (e.g. pointing at a new feature), growing in over the given
 * time. Tapping the bubble confirms (the listener goes on, e.g. to open the feature); closing it
 * any other way (outside, back) is a close. Built with create(...).setAnchorView(...)...
 */
public class AnchorPopupAnimator {

    public enum PopupGravity {
        TOP, CENTER, BOTTOM
    }

    public interface PopupListener {
        void onClose();

        void onConfirm();
    }

    private final Activity activity;
    private final PopupWindow window;
    private View anchor;
    private int layoutId;
    private PopupGravity gravity = PopupGravity.BOTTOM;
    private long animDuration = 300L;
    private PopupListener listener;
    /**
     * Reset on every show and set by a tap on the bubble, so the dismissal that follows a confirm
     * does not also report onClose.
     */
    private boolean confirmed;

    private AnchorPopupAnimator(Activity activity) {
        this.activity = activity;
        window = new PopupWindow(activity);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and focusable, with a transparent background, lets outside taps
        // and back dismiss the window. Those dismissals reach the dismiss listener with confirmed
        // still false, so they report onClose.
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> {
            if (!confirmed && listener != null) {
                listener.onClose();
            }
        });
    }

    public static AnchorPopupAnimator create(Activity activity) {
        return new AnchorPopupAnimator(activity);
    }

    public AnchorPopupAnimator setAnchorView(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public AnchorPopupAnimator setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnchorPopupAnimator setGravity(PopupGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnchorPopupAnimator setAnimDuration(long duration) {
        this.animDuration = duration;
        return this;
    }

    public void setOnPopupListener(PopupListener listener) {
        this.listener = listener;
    }

    public void show() {
        // With no anchor or a finishing activity nothing is shown and no listener is called.
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        confirmed = false;
        View content = LayoutInflater.from(activity).inflate(layoutId, null);
        // When a listener is set, a tap does not close the bubble, so the listener must call
        // dismiss() itself. The dismiss listener then sees confirmed as true and skips onClose.
        content.setOnClickListener(v -> {
            confirmed = true;
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
        content.setScaleX(0f);
        content.setScaleY(0f);
        window.setContentView(content);
        // The offset is measured from the anchor's bottom edge. For a 40 px anchor, TOP gives -80,
        // CENTER gives -20 and BOTTOM gives 0.
        int yOff = gravity == PopupGravity.TOP ? -anchor.getHeight() * 2
                : gravity == PopupGravity.CENTER ? -anchor.getHeight() / 2 : 0;
        window.showAsDropDown(anchor, 0, yOff, Gravity.CENTER_HORIZONTAL);
        // Scales from 0 to 1 about the view's pivot, which defaults to its centre, over
        // animDuration ms.
        content.animate().scaleX(1f).scaleY(1f).setDuration(animDuration).start();
    }

    public void dismiss() {
        // Guarded so that repeated calls, or a call before show, do nothing.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
