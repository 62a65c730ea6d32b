/*
 * Contract the host drives: show draws the ad over an activity, and the registered listener hears
 * its show, click and close, each passing back this ad.
 */
package com.sy.adsdk.api.ad;

import android.app.Activity;

/**
 * An interstitial ad, shown over the given activity.
 */
public interface SYInterstitialAd extends ClientBiddingAd {
    void show(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onInterstitialAdShow(SYInterstitialAd ad);

        void onInterstitialAdClick(SYInterstitialAd ad);

        void onInterstitialAdClose(SYInterstitialAd ad);
    }
}
