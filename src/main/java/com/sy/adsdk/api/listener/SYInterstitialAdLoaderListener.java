package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYInterstitialAd;

/**
 * Told once per load: onInterstitialLoadSuccess with the ad, or onInterstitialLoadFail with the error.
 */
public interface SYInterstitialAdLoaderListener {
    void onInterstitialLoadSuccess(SYInterstitialAd ad);

    void onInterstitialLoadFail(AdError adError);
}
