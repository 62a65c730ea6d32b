package com.dalrito.sdk;

import android.util.Log;

import ads.CrashRecord;
import app.ads.AdLog;

/**
 * Keeps a caught failure of the SDK in its crash records (type "error") so it is reported with
 * the crashes; it never throws itself.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        if (error == null) {
            return;
        }
        AdLog.error(error);
        try {
            CrashRecord record = new CrashRecord();
            record.code = "121";
            record.setType("error");
            record.stackTrace = Log.getStackTraceString(error);
            record.time = String.valueOf(System.currentTimeMillis());
            ThreadExecutors.getWorkerPool().execute(() -> {
                try {
                    record.save(null);
                } catch (Throwable t) {
                    AdLog.warn("error record not saved: " + t);
                }
            });
        } catch (Throwable t) {
            AdLog.warn("error record not saved: " + t);
        }
    }
}
