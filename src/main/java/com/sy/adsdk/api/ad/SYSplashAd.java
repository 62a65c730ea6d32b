/*
 * Contract for a loaded splash: show puts it into a host container, and the registered listener
 * hears show, click, skip and close, each passing back this ad.
 */
package com.sy.adsdk.api.ad;

import android.view.ViewGroup;

/**
 * A splash ad, shown into the host's container.
 */
public interface SYSplashAd extends ClientBiddingAd {
    void show(ViewGroup container);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onSplashAdShow(SYSplashAd ad);

        void onSplashAdClick(SYSplashAd ad);

        void onSplashAdSkip(SYSplashAd ad);

        void onSplashAdClose(SYSplashAd ad);
    }
}
