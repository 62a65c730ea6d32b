package com.sy.adsdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The SDK's worker thread (a HandlerThread) with its repeating loops, plus a small pool for work
 * that may block (disk, network) and a main-thread handler.
 */
public final class Scheduler {
    public static final AtomicInteger idGenerator = new AtomicInteger(1000);

    /** Repeating jobs by message code; each runs its callback and re-posts itself after its interval. */
    public static final Map<Integer, IntervalInfo> loopMap = new ConcurrentHashMap<>();

    private static final HandlerThread THREAD = new HandlerThread("sy-adsdk-scheduler");

    static {
        THREAD.start();
    }

    public static final Handler handler = new Handler(THREAD.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            IntervalInfo info = loopMap.get(msg.what);
            if (info == null) {
                return;
            }
            try {
                Function0<Unit> callback = info.getCallback();
                if (callback != null) {
                    callback.invoke();
                }
            } catch (Throwable t) {
                AdLog.logException(t);
            }
            // The loop may have been removed while the callback ran.
            if (loopMap.containsKey(msg.what)) {
                scheduleLoop(msg.what, info.getInterval());
            }
        }
    };

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sy-adsdk-io");
        t.setDaemon(true);
        return t;
    });

    private Scheduler() {
    }

    public static void scheduleLoop(int id, long delayMs) {
        handler.removeMessages(id);
        handler.sendEmptyMessageDelayed(id, delayMs);
    }

    /** Runs on the scheduler thread, in order with the other posts. */
    public static void post(Runnable task) {
        handler.post(safe(task));
    }

    public static void submit(Runnable task) {
        post(task);
    }

    public static void postSubThread(Function0<Unit> task) {
        POOL.execute(safe(task::invoke));
    }

    public static void runAsync(Function0<Unit> task) {
        POOL.execute(safe(task::invoke));
    }

    public static void postOnMain(Function0<Unit> task, long delayMs) {
        MAIN.postDelayed(safe(task::invoke), delayMs);
    }

    public static void scheduleDelayed(Function0<Unit> task, long delayMs) {
        handler.postDelayed(safe(task::invoke), delayMs);
    }

    private static Runnable safe(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        };
    }
}
