/*
 * Writes the ad code's log lines under the single tag AdSdk through android.util.Log. Only debug
 * depends on the debug flag; info, warn and every error form always write.
 */
package app.ads;

import android.util.Log;

/**
 * The ad code's log, under one tag. Debug lines are written only while debug logging is on.
 */
public class AdLog {
    private static final String TAG = "AdSdk";
    /**
     * volatile, so a change made by setDebug on one thread is seen by loggers on other threads.
     */
    private static volatile boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void debug(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }

    /**
     * The tag argument becomes part of the message text, not the log tag.
     */
    public static void error(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + ": " + msg, t);
    }

    public static void exception(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
