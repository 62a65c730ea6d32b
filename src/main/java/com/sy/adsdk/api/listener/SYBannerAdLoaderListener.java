package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;

/**
 * Told once per load: onBannerLoadSuccess with the ad, or onBannerLoadFail with the error.
 */
public interface SYBannerAdLoaderListener {
    void onBannerLoadSuccess(SYBannerAd ad);

    void onBannerLoadFail(AdError adError);
}
