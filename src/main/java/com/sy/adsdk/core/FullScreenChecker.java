package com.sy.adsdk.core;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Whether an activity hides the status bar (its window is full screen).
 */
public final class FullScreenChecker {
    private FullScreenChecker() {
    }

    public static boolean isFullScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
