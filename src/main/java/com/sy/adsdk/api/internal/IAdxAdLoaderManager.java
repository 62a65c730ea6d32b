/*
 * Internal loader contract with one method per ad format: splash, reward video, interstitial,
 * banner, feed express, draw express and native. Each load method takes AdLoadParamsExt together
 * with a listener specific to its format, and that listener receives the outcome.
 */
package com.sy.adsdk.api.internal;

import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerDrawExpressAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener;

import org.json.JSONException;

public interface IAdxAdLoaderManager {
    public void loadSplashAd(AdLoadParamsExt params, SYInnerSplashAdLoaderListener listener);

    public void loadRewardVideoAd(AdLoadParamsExt params, SYInnerRewardVideoAdLoaderListener listener);

    public void loadInterstitialAd(AdLoadParamsExt params, SYInnerInterstitialAdLoaderListener listener);

    public void loadBannerAd(AdLoadParamsExt params, SYInnerBannerAdLoaderListener listener);

    public void loadFeedExpressAd(AdLoadParamsExt params, SYInnerFeedExpressAdLoaderListener listener);

    public void loadDrawExpressAd(AdLoadParamsExt params, SYInnerDrawExpressAdLoaderListener listener);

    public void loadNativeAd(AdLoadParamsExt params, SYInnerNativeAdLoaderListener listener);

    /**
     * Builds a bid token string from the same parameters. It declares the checked JSONException,
     * so every caller must catch it or pass it on.
     */
    public String getBidToken(AdLoadParamsExt params) throws JSONException;
}
