package com.norvabex.sspsdk.internal.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of the SDK's full-screen ad views. It turns window events into the ad's life: the first
 * time the view is on screen it counts as shown; it resumes and pauses with its window's
 * visibility; and once taken off the window its countdown stops.
 */
public class BaseAdLayout extends ConstraintLayout {
    private boolean shown;

    public BaseAdLayout(Context context) {
        super(context);
    }

    public BaseAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (!shown) {
                shown = true;
                onAdShown();
            }
            onViewResume();
        } else {
            onViewPause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    /** The view is on screen for the first time. */
    protected void onAdShown() {
    }

    protected void onViewResume() {
    }

    protected void onViewPause() {
    }

    protected void stopCountdown() {
    }
}
