package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYRewardVideoAd;

/**
 * Told once per load: onRewardLoadSuccess with the ad, or onRewardLoadFail with the error.
 */
public interface SYRewardVideoAdLoaderListener {
    void onRewardLoadSuccess(SYRewardVideoAd ad);

    void onRewardLoadFail(AdError adError);
}
