package com.sy.adsdk.core;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Screen density conversions (by the system's display metrics) and posting to the main thread.
 */
public final class DensityUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DensityUtils() {
    }

    /** Pixels per dp, rounded (1 for mdpi, 3 for xxhdpi). */
    public static int getDensity() {
        return Math.max(1, Math.round(Resources.getSystem().getDisplayMetrics().density));
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Runs the task on the main thread, after the current work there. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
