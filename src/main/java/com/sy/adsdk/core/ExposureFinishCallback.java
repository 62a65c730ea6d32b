/*
 * Run by the exposure tracker, it only logs the splash view's current show count and returns Unit.
 */
package com.sy.adsdk.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The exposure tracker stopped watching the splash.
 */
public final class ExposureFinishCallback implements Function0<Unit> {
    public final SplashAdView view;

    public ExposureFinishCallback(SplashAdView view) {
        this.view = view;
    }

    @Override
    public Unit invoke() {
        AdLog.log("", "plgsplash exposure tracked, shows=" + view.getShowCount());
        return Unit.INSTANCE;
    }
}
