package com.zendevo.zendevo.common.userwidget;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

/**
 * The screen's size, read once from the first activity, and the free space of the storage where
 * videos and pictures are saved.
 */
public final class ScreenSizeHelper {
    private static int widthPx;
    private static int heightPx;
    private static float density = 1f;

    private ScreenSizeHelper() {
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        widthPx = metrics.widthPixels;
        heightPx = metrics.heightPixels;
        density = metrics.density;
    }

    /** The screen's width and height in dp, portrait or landscape as the activity is now. */
    public static int[] getScreenSize(Activity activity) {
        init(activity);
        return new int[]{(int) (widthPx / density), (int) (heightPx / density)};
    }

    /** Free bytes on the external storage, or on the data partition when there is none. */
    public static long getAvailableStorage() {
        String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getPath()
                : Environment.getDataDirectory().getPath();
        try {
            StatFs stat = new StatFs(path);
            return stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
