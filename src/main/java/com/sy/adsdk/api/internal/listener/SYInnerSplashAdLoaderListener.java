package com.sy.adsdk.api.internal.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYSplashAd;

/**
 * Told once per load: onSplashLoadSuccess with the ad, or onSplashLoadFail with the error.
 */
public interface SYInnerSplashAdLoaderListener {
    void onSplashLoadSuccess(SYSplashAd ad);

    void onSplashLoadFail(AdError adError);
}
