package com.sy.adsdk.api.internal.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYInterstitialAd;

/**
 * Told once per load: onInterstitialLoadSuccess with the ad, or onInterstitialLoadFail with the error.
 */
public interface SYInnerInterstitialAdLoaderListener {
    void onInterstitialLoadSuccess(SYInterstitialAd ad);

    void onInterstitialLoadFail(AdError adError);
}
