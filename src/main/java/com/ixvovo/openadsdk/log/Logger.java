/*
 * Writes a tagged message to the Android log at info or error level.
 */
package com.ixvovo.openadsdk.log;

import android.util.Log;

public class Logger {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
