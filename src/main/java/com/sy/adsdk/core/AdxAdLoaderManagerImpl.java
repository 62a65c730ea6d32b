/*
 * Sends each ad-format load request to a loader of that format, built from the given parameters,
 * and hands that loader the caller's listener. For each format, building the loader and starting
 * it share one try block. Any Throwable from either is written to the file log and becomes that
 * format's own failure method with an unknown-request error, so it never reaches the caller. The
 * manager keeps no state between calls.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.internal.AdLoadParamsExt;
import com.sy.adsdk.api.internal.IAdxAdLoaderManager;
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerDrawExpressAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener;
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener;

public final class AdxAdLoaderManagerImpl implements IAdxAdLoaderManager {

    @Override
    public String getBidToken(AdLoadParamsExt params) {
        return "";
    }

    @Override
    public void loadInterstitialAd(final AdLoadParamsExt loadParams,
                                   final SYInnerInterstitialAdLoaderListener callback) {
        // Building the loader inside the try means a constructor that throws on bad parameters
        // still reaches onInterstitialLoadFail rather than escaping to the caller.
        try {
            final InterstitialLoader loader = new InterstitialLoader(loadParams);
            loader.loadAd(callback);
        } catch (Throwable e) {
            AdFileLog.logException(e);
            callback.onInterstitialLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }

    @Override
    public void loadFeedExpressAd(final AdLoadParamsExt loadParams,
                                  final SYInnerFeedExpressAdLoaderListener callback) {
        try {
            final FeedExpressAdLoader loader = new FeedExpressAdLoader(loadParams);
            loader.loadAd(callback);
        } catch (Throwable e) {
            // Only feed failures are also printed to standard error before the file log entry.
            e.printStackTrace();
            AdFileLog.logException(e);
            callback.onFeedLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }

    @Override
    public void loadNativeAd(final AdLoadParamsExt loadParams,
                             final SYInnerNativeAdLoaderListener callback) {
        try {
            final NativeAdLoader loader = new NativeAdLoader(loadParams);
            // Native, draw and banner loaders start through load, interstitial and feed use
            // loadAd, and reward video uses loadRewardVideo.
            loader.load(callback);
        } catch (Throwable e) {
            AdFileLog.logException(e);
            callback.onNativeLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }

    @Override
    public void loadDrawExpressAd(final AdLoadParamsExt loadParams,
                                  final SYInnerDrawExpressAdLoaderListener callback) {
        try {
            final DrawExpressAdLoader loader = new DrawExpressAdLoader(loadParams);
            loader.load(callback);
        } catch (Throwable e) {
            AdFileLog.logException(e);
            callback.onDrawLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }

    @Override
    public void loadSplashAd(AdLoadParamsExt loadParams,
                             SYInnerSplashAdLoaderListener callback) {

    }

    @Override
    public void loadBannerAd(AdLoadParamsExt loadParams,
                             SYInnerBannerAdLoaderListener callback) {
        try {
            final BannerAdLoader loader = new BannerAdLoader(loadParams);
            loader.load(callback);
        } catch (Throwable e) {
            AdFileLog.logException(e);
            callback.onBannerLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }

    @Override
    public void loadRewardVideoAd(final AdLoadParamsExt loadParams,
                                  final SYInnerRewardVideoAdLoaderListener callback) {
        try {
            final RewardVideoLoader loader = new RewardVideoLoader(loadParams);
            loader.loadRewardVideo(callback);
        } catch (Throwable e) {
            AdFileLog.logException(e);
            // Every handled format reports this same unknown-request code, so the real cause is
            // only visible in the logged exception.
            callback.onRewardLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }
}
