package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.SYSplashAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The exposure tracker saw the splash: its show is reported and told to the host once.
 */
public final class ExposureShowCallback implements Function0<Unit> {
    public final SplashAdView view;

    public ExposureShowCallback(SplashAdView view) {
        this.view = view;
    }

    @Override
    public Unit invoke() {
        boolean first = view.getShowCount() == 0;
        view.onShow();
        AdData adData = view.adData;
        SYSplashAd.AdInteractionListener listener = adData == null ? null : adData.interactionListener;
        if (first && listener != null) {
            listener.onSplashAdShow(adData);
        }
        return Unit.INSTANCE;
    }
}
