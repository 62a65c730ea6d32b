/*
 * Reads sizes from a context's display metrics, falling back to the system resources when the
 * context is null.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the screen and its status bar, and dp conversion by a context's metrics.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static Resources res(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded, so 10 dp at density 2.75 gives 27.5, then 28 px.
        return Math.round(dp * res(context).getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return res(context).getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return res(context).getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Unlike the other methods, a null context gives 0 here rather than a system value.
        if (context == null) {
            return 0;
        }
        Resources r = context.getResources();
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimen is missing, 24 dp is assumed: 72 px at density 3.
        return id > 0 ? r.getDimensionPixelSize(id) : Math.round(24 * r.getDisplayMetrics().density);
    }
}
