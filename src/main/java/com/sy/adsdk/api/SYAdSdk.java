package com.sy.adsdk.api;

import android.app.Application;

import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.core.AdManagerImpl;
import com.sy.adsdk.mediation.adx.adapter.SYMediationAdxAdapter;

/**
 * The host's entry to the SDK: init once with the app's config, then load ads through the
 * manager. The server the SDK talks to is a setting (system property "sy.adsdk.url").
 */
public final class SYAdSdk {
    private static final SYMediationAdxAdapter ADAPTER = new SYMediationAdxAdapter();

    private SYAdSdk() {
    }

    public static void init(Application application, SYAdInitConfig config, SYAdSdkInitCallback callback) {
        ADAPTER.init(application, config, callback);
    }

    public static SYAdManager getAdManager() {
        return AdManagerImpl.getInstance();
    }

    public static String getSdkVersion() {
        return ADAPTER.getSdkVersion();
    }
}
