package com.sy.adsdk.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Window helpers of the SDK's screens: drawing under a transparent status bar, with the content
 * kept below it.
 */
public final class ActivityUiUtils {
    private ActivityUiUtils() {
    }

    /** Lays the window out under a transparent status bar. */
    @SuppressWarnings("deprecation")
    public static void setImmersive(Activity activity) {
        try {
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    /** Pads the view with the given id by the status bar height, so it starts below the bar. */
    public static void setContentPadding(Activity activity, int viewId) {
        try {
            View content = activity.findViewById(viewId);
            if (content == null) {
                content = activity.findViewById(android.R.id.content);
            }
            if (content != null) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + ScreenUtils.getStatusBarHeight(activity),
                        content.getPaddingRight(), content.getPaddingBottom());
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
