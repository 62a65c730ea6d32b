package com.sy.adsdk.core;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the SDK's background work (config, caches, requests) on its own threads, and hands
 * callbacks for the host to the main thread. Delayed tasks get an int token for cancel.
 */
public final class AdSdkTaskRunner {
    private static final AdSdkTaskRunner INSTANCE = new AdSdkTaskRunner();
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "sy-adsdk-task");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger TOKENS = new AtomicInteger(0);
    private static final Map<Integer, ScheduledFuture<?>> DELAYED = new ConcurrentHashMap<>();

    private AdSdkTaskRunner() {
    }

    public static AdSdkTaskRunner getInstance() {
        return INSTANCE;
    }

    public static void submit(Function0<Unit> task) {
        EXECUTOR.execute(safe(task));
    }

    public static void post(Runnable task) {
        EXECUTOR.execute(safe(task));
    }

    /** Low-priority work (cache writes, flags): queued a little after the current work. */
    public static void submitLater(Function0<Unit> task) {
        EXECUTOR.schedule(safe(task), 200L, TimeUnit.MILLISECONDS);
    }

    /** A callback meant for the host: runs on the main thread. */
    public static void submitCallback(Function0<Unit> task) {
        MAIN.post(safe(task));
    }

    /** On a worker thread when async, else at once on the caller's thread. */
    public static void execute(Function0<Unit> task, boolean async) {
        if (async) {
            submit(task);
        } else {
            safe(task).run();
        }
    }

    public static void postDelayed(Function0<Unit> task, long delayMs) {
        MAIN.postDelayed(safe(task), delayMs);
    }

    /** Runs task on a worker thread after delayMs; the token cancels it. */
    public static int schedule(Function0<Unit> task, long delayMs) {
        final int token = TOKENS.incrementAndGet();
        final Runnable body = safe(task);
        final AtomicBoolean started = new AtomicBoolean(false);
        ScheduledFuture<?> f = EXECUTOR.schedule(() -> {
            started.set(true);
            DELAYED.remove(token);
            body.run();
        }, delayMs, TimeUnit.MILLISECONDS);
        DELAYED.put(token, f);
        if (started.get()) {
            DELAYED.remove(token, f);
        }
        return token;
    }

    public void cancel(int token) {
        cancelToken(token);
    }

    public static void cancelToken(int token) {
        ScheduledFuture<?> f = DELAYED.remove(token);
        if (f != null) {
            f.cancel(false);
        }
    }

    private static Runnable safe(Function0<Unit> task) {
        return () -> {
            try {
                task.invoke();
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        };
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
