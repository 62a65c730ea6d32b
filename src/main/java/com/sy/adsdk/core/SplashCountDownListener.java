package com.sy.adsdk.core;

import com.sy.adsdk.api.internal.IAppLifecycle;

/**
 * For splashes that close after a click ("splash_cli_cntd"): leaving the app marks the splash as
 * waiting, so the focus coming back ends it.
 */
public final class SplashCountDownListener extends IAppLifecycle.Wrapper {
    public final SplashAdView view;

    public SplashCountDownListener(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void onAppBackground(int count, long backgroundTime) {
        view.isWaitingResume = true;
    }
}
