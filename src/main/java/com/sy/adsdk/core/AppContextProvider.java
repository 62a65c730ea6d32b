package com.sy.adsdk.core;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.sy.adsdk.api.internal.IAppLifecycle;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host application as the SDK sees it: its context, set once at init, and its foreground
 * state, counted by AppLifecycleDispatcher, with the listeners told of each change.
 */
public final class AppContextProvider {
    public static volatile Application application;
    public static volatile Context appContext;

    /** One id per process run, sent with crash reports. */
    public static final String sessionId = UUID.randomUUID().toString();
    public static final long startTime = SystemClock.elapsedRealtime();

    public static int activityStartCount;
    public static volatile boolean isForeground;
    public static int foregroundCount;
    public static int backgroundCount;
    public static long foregroundStartTime;
    public static long backgroundDuration;

    public static final CopyOnWriteArrayList<IAppLifecycle> lifecycleListeners = new CopyOnWriteArrayList<>();

    private AppContextProvider() {
    }

    public static void init(Application app) {
        if (app == null) {
            return;
        }
        application = app;
        appContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
    }

    public static Context getContext() {
        return appContext;
    }

    /** Milliseconds since the SDK was loaded in this process. */
    public static long getDuration() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
