/*
 * Public loader entry point taking SYAdLoadParams. Each load method pairs those params with a
 * public listener for its format, covering splash, reward, interstitial, banner, feed express and
 * native ads.
 */
package com.sy.adsdk.api.internal;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener;
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener;

public interface SYAdManager {
    public void loadSplashAd(SYAdLoadParams params, SYSplashAdLoaderListener listener);

    public void loadRewardAd(SYAdLoadParams params, SYRewardVideoAdLoaderListener listener);

    public void loadInterstitialAd(SYAdLoadParams params, SYInterstitialAdLoaderListener listener);

    public void loadBannerAd(SYAdLoadParams params, SYBannerAdLoaderListener listener);

    public void loadFeedExpressAd(SYAdLoadParams params, SYFeedExpressAdLoaderListener listener);

    public void loadNativeAd(SYAdLoadParams params, SYNativeAdLoaderListener listener);

    /**
     * Unlike IAdxAdLoaderManager.getBidToken, this declares no checked exception, so callers need
     * no JSONException handling.
     */
    public String getBidToken(SYAdLoadParams params);
}
