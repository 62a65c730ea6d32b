package com.sy.adsdk.core;

import android.app.Application;

/**
 * Whether the SDK was initialised in this process, and the first, synchronous step of init:
 * the application context and the activity lifecycle callbacks.
 */
public final class AdSdkInitState {
    public static volatile boolean initialized = false;
    private static volatile boolean prepared = false;

    private AdSdkInitState() {
    }

    public static synchronized void prepare(Application application) {
        if (prepared || application == null) {
            return;
        }
        AppContextProvider.init(application);
        application.registerActivityLifecycleCallbacks(new AppLifecycleDispatcher());
        prepared = true;
    }
}
