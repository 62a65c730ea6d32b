/*
 * Declares one load call per ad format, each taking the request slot and a listener for that
 * format. Every listener extends AdErrorCallback, so a failed load reaches it through that
 * callback, and listeners that declare a load method also receive the loaded ad through it.
 */
package com.norvabex.sspsdk;

import com.norvabex.sspsdk.ssp.callback.AdErrorCallback;

/**
 * The SDK's loader of each ad format for the host app. Every listener is also told of errors.
 */
public interface IQYNative {

    void loadBannerAd(QyAdSlot adSlot, BannerAdListener listener);

    void loadFullScreenAd(QyAdSlot adSlot, FullScreenAdListener listener);

    void loadNativeAd(QyAdSlot adSlot, QYNativeAdListener listener);

    void loadRewardVideoAd(QyAdSlot adSlot, RewardVideoAdListener listener);

    void loadSplashAd(QyAdSlot adSlot, SplashAdListener listener);

    interface BannerAdListener extends AdErrorCallback {
        void onBannerAdLoad(IQyBanner banner);
    }

    interface FullScreenAdListener extends AdErrorCallback {
        void onFullScreenAdLoad(IQyFullScreenAd ad);
    }

    interface RewardVideoAdListener extends AdErrorCallback {
        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    /**
     * Declares nothing of its own, so it receives only the AdErrorCallback calls.
     */
    interface QYNativeAdListener extends AdErrorCallback {
    }

    interface SplashAdListener extends AdErrorCallback {
    }
}
