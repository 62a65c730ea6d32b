package com.sy.adsdk.core;

import com.sy.adsdk.api.internal.AdGetCallback;

/**
 * The last touch of the splash, for the click report of its compliance line.
 */
public final class ComplianceClickInfoProvider implements AdGetCallback<ClickInfo> {
    public final SplashAdView view;

    public ComplianceClickInfoProvider(SplashAdView view) {
        this.view = view;
    }

    @Override
    public ClickInfo onGet(Object callback) {
        return view.getClickInfo();
    }
}
