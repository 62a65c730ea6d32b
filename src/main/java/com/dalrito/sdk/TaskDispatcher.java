package com.dalrito.sdk;

import android.os.Handler;
import android.os.Looper;

import app.ads.AdLog;

/**
 * Runs the SDK's work on the main thread: post() at once (or right away when already on it), and
 * schedule() after a delay, on the main thread or handed to the worker pool; a scheduled task can
 * be cancelled until it starts.
 */
public final class TaskDispatcher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Dispatcher dispatcher = new Dispatcher(mainHandler);

    private TaskDispatcher() {
    }

    public static void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void schedule(CancellableTask task, long delayMillis, boolean runAsync) {
        DispatchTask handle = new DispatchTask(task, runAsync);
        task.handle = handle;
        mainHandler.postDelayed(handle, delayMillis);
    }

    /**
     * Work posted to the main thread whose failure is caught: callback() gets null, and a
     * failure is logged.
     */
    public abstract static class Callback implements Runnable {
        public abstract void callback(Exception e);

        @Override
        public final void run() {
            try {
                callback(null);
            } catch (Exception e) {
                AdLog.error(e);
                ErrorReporter.report(e);
            }
        }
    }

    /** A task that schedule() runs later; handle is its pending run, null once it started. */
    public abstract static class CancellableTask implements Runnable {
        public volatile Runnable handle;
        private volatile boolean cancelled;

        public void cancel() {
            cancelled = true;
            Runnable pending = handle;
            if (pending != null) {
                mainHandler.removeCallbacks(pending);
                handle = null;
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }
}
