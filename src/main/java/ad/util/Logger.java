/*
 * Thin wrappers over Android Log: debug messages go under one fixed tag, errors under the caller's
 * tag.
 */
package ad.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "ssp_sdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
