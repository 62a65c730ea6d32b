/*
 * Keeps at most one pending main-thread trigger per listener. schedule() cancels the earlier
 * trigger and records the new Runnable in the map, and cancel() removes it from both the map and
 * the handler. Both methods and the run-time cleanup lock the class, so the map stays consistent
 * across threads.
 */
package com.dalrito.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Triggers a listener once after a delay, on the main thread; scheduling the same listener again
 * replaces its pending trigger.
 */
public final class DelayedTrigger {
    public interface Listener {
        void onTrigger();
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the listener's equals and hashCode; the value is the Runnable now posted for it.
     */
    private static final Map<Listener, Runnable> pending = new HashMap<>();

    private DelayedTrigger() {
    }

    public static synchronized void schedule(Listener listener, long delayMillis) {
        cancel(listener);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (DelayedTrigger.class) {
                    // The entry is removed only if it is still this Runnable, so a trigger
                    // replaced while this one was running keeps its newer entry.
                    if (pending.get(listener) == this) {
                        pending.remove(listener);
                    }
                }
                // The listener is called outside the lock, so it can schedule or cancel triggers
                // itself.
                listener.onTrigger();
            }
        };
        pending.put(listener, run);
        handler.postDelayed(run, delayMillis);
    }

    public static synchronized void cancel(Listener listener) {
        Runnable run = pending.remove(listener);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
