package com.dalrito.sdk;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdLog;

/**
 * Runs a task on the main thread: at once when already there, else posted. A failing task is
 * logged and reported, never thrown into the looper.
 */
public class Dispatcher {
    private final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }

    public void dispatch(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            runSafely(task);
        } else {
            handler.post(() -> runSafely(task));
        }
    }

    void runSafely(Runnable task) {
        try {
            task.run();
        } catch (Throwable e) {
            AdLog.error(e);
            ErrorReporter.report(e);
        }
    }
}
