/*
 * Width and height in raw pixels, read at each call from the display metrics of the context's
 * resources.
 */
package xyz.calretra.amps.tool.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AMPSScreenUtil {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
