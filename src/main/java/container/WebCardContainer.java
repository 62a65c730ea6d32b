/*
 * Touch events are routed to a DragHandler built with the platform touch slop; the panel's height
 * checker and drag callback are handed to it through the setters, and expandEnabled gates both
 * interception and handling.
 */
package container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import gesture.DragHandler;
import gesture.PanelHeightChecker;

/**
 * Holds an ad card's web panel; when expanding is on, a vertical drag (allowed by the panel's
 * height checker) resizes the card instead of scrolling the page.
 */
public class WebCardContainer extends FrameLayout {
    private final DragHandler dragHandler;
    /**
     * False until setExpandEnabled(true), so by default touches go to the children as usual.
     */
    private boolean expandEnabled;

    public WebCardContainer(Context context) {
        this(context, null);
    }

    public WebCardContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebCardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHandler = new DragHandler(ViewConfiguration.get(context).getScaledTouchSlop());
    }

    public void setExpandEnabled(boolean enabled) {
        expandEnabled = enabled;
    }

    public void setPanelStateChecker(PanelHeightChecker checker) {
        dragHandler.setChecker(checker);
    }

    public void setPanelDragListener(DragHandler.DragCallback callback) {
        dragHandler.setCallback(callback);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the handler intercepts, the children get a cancel and the rest of the gesture
        // reaches onTouchEvent.
        return expandEnabled && dragHandler.shouldIntercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the handler declines fall through to FrameLayout.
        return expandEnabled && dragHandler.onTouch(event) || super.onTouchEvent(event);
    }
}
