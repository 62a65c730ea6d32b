package com.sy.adsdk.core;

import android.text.TextUtils;
import android.util.Log;

/**
 * The SDK's log: Logcat lines under the "SYAdSdk" tag (or the given key), written only while
 * enabled is set (init sets it from SYAdInitConfig.debug). Exceptions are always logged.
 */
public final class AdLog {
    public static final String TAG = "SYAdSdk";

    public static volatile boolean enabled = false;

    private AdLog() {
    }

    public static void log(String key, String content) {
        if (!enabled) {
            return;
        }
        try {
            Log.d(TextUtils.isEmpty(key) ? TAG : TAG + "-" + key, String.valueOf(content));
            AdFileLog.log(key, content);
        } catch (Throwable ignored) {
        }
    }

    public static void log(String key, String content, Throwable t) {
        log(key, content);
        if (enabled && t != null) {
            logException(t);
        }
    }

    public static void logException(Throwable t) {
        if (t == null) {
            return;
        }
        try {
            Log.w(TAG, t.toString(), t);
            AdFileLog.logException(t);
        } catch (Throwable ignored) {
        }
    }
}
