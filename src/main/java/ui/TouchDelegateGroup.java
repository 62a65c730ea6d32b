/*
 * Routes one parent's touches to several delegates. Only the first that accepts ACTION_DOWN gets
 * the rest of that gesture.
 */
package ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Several TouchDelegates on one parent (a view takes only one): each touch is offered to the
 * delegates in the order added until one takes it.
 */
public class TouchDelegateGroup extends TouchDelegate {
    private final List<TouchDelegate> delegates = new ArrayList<>();
    private TouchDelegate current;

    public TouchDelegateGroup(View parent) {
        // onTouchEvent is overridden, so the base bounds are never read; the empty Rect only fills
        // the required argument.
        super(new Rect(), parent);
    }

    public void addDelegate(TouchDelegate delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared first, so a down that no delegate takes leaves no target from an earlier
            // gesture.
            current = null;
            for (TouchDelegate delegate : delegates) {
                if (delegate.onTouchEvent(event)) {
                    current = delegate;
                    return true;
                }
            }
            return false;
        }
        // Read before clearing, so the final UP or CANCEL still reaches the delegate that owns the
        // gesture.
        TouchDelegate target = current;
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            current = null;
        }
        return target != null && target.onTouchEvent(event);
    }
}
