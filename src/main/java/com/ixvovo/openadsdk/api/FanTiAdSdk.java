package com.ixvovo.openadsdk.api;

import android.content.Context;

/**
 * Entry of the SDK: keeps the application context its network layer sends with.
 */
public class FanTiAdSdk {
    private static volatile Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("FanTiAdSdk.init has not been called");
        }
        return sContext;
    }
}
