/*
 * Turns each host load call into one mediation run. The slot's ad codes come from the init config,
 * AdnLoader runs them with its default timeout, and the finished list is filtered down to the ad
 * class the caller asked for. Single-ad formats hand the first matching ad to the listener, while
 * feed and native hand over every matching ad. Every failure reaches the listener's fail method as
 * an AdError.
 */
package com.sy.adsdk.core;

import android.text.TextUtils;

import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.ad.SYFeedExpressAd;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.ad.SYRewardVideoAd;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.internal.SYAdManager;
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener;
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener;
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener;
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener;
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener;
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's loads: for the slot, the ad codes the remote config lists (head bidding first, then
 * by price) are run through mediation (AdnLoader); without a config for the slot, the SDK's own
 * server is asked for it directly. The best ad, or the list for feed and native, reaches the
 * listener on the main thread.
 */
public final class AdManagerImpl implements SYAdManager {
    /**
     * Ad format codes. Each load method below passes its own code to AdnLoader as adType.
     */
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_REWARD = 2;
    public static final int TYPE_INTERSTITIAL = 3;
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_FEED = 5;
    public static final int TYPE_DRAW = 6;
    public static final int TYPE_NATIVE = 7;

    /**
     * Eagerly created singleton. It holds no fields, so each call works only on its own arguments.
     */
    private static final AdManagerImpl INSTANCE = new AdManagerImpl();

    public static AdManagerImpl getInstance() {
        return INSTANCE;
    }

    /** The ad codes to ask for a slot, best candidates first. */
    static List<AdCodeConfig> chooseCodes(String slotId) {
        // Head-bidding codes are added before the rest, so AdnLoader receives them first. Within
        // each group, the order from SlotAdCodeConfigs is kept.
        List<AdCodeConfig> codes = new ArrayList<>();
        SYAdInitConfig config = SYAdConfig.defaultConfig;
        // Without an init config or a slot id, no remote codes are looked up. An empty slot id
        // also skips the fallback below, so null params yield an empty list.
        if (config != null && !TextUtils.isEmpty(slotId)) {
            SlotAdCodeConfigs slot = new SlotAdCodeConfigs(slotId, config.getAppId());
            // Keys 0 and 1 of the by-type map hold the head-bidding group and the remaining group.
            // A missing key gives null and is skipped.
            List<AdCodeConfig> head = slot.getConfigsByType().get(0);
            List<AdCodeConfig> rest = slot.getConfigsByType().get(1);
            if (head != null) {
                codes.addAll(head);
            }
            if (rest != null) {
                codes.addAll(rest);
            }
        }
        // When the config lists nothing for the slot, a single code is built from the slot id
        // itself, with slotId also set on it, so a request still goes out for that slot.
        if (codes.isEmpty() && !TextUtils.isEmpty(slotId)) {
            AdCodeConfig own = new AdCodeConfig(0, slotId);
            own.slotId = slotId;
            codes.add(own);
        }
        return codes;
    }

    private interface Result {
        void onAds(List<Object> ads);
    }

    /**
     * Shared path for every format. It checks init, builds the loader for this slot and format,
     * and routes the loader's finish call to either onAds or onFail.
     */
    private void load(SYAdLoadParams params, int adType, Result onAds, FailListener onFail) {
        // Before init completes, no loader is created and the fail listener is called at once on
        // the caller's thread.
        if (!AdSdkInitState.initialized) {
            onFail.onFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN.getFirst(), "sdk not initialized"));
            return;
        }
        String slotId = params == null ? "" : params.getSlotId();
        AdnLoader loader = new AdnLoader(slotId, adType, params, chooseCodes(slotId), new ResponseCallback() {
            @Override
            public void onFinish(List<Object> ads, AdError lastError) {
                // An empty result fails with the loader's last error when there is one, and with
                // ERROR_REQUEST_AD_EMPTY otherwise. As a result, onAds always gets at least one
                // ad.
                if (ads.isEmpty()) {
                    onFail.onFail(lastError != null ? lastError : new AdError(AdError.ERROR_REQUEST_AD_EMPTY));
                } else {
                    onAds.onAds(ads);
                }
            }
        });
        loader.start(AdnLoader.DEFAULT_TIMEOUT_MS);
    }

    private interface FailListener {
        void onFail(AdError error);
    }

    /**
     * Keeps, in their original order, only the ads that are instances of type, so the unchecked
     * cast is guarded by isInstance. Ads of other classes are dropped.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> ofType(List<Object> ads, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object ad : ads) {
            if (type.isInstance(ad)) {
                list.add((T) ad);
            }
        }
        return list;
    }

    @Override
    public void loadSplashAd(SYAdLoadParams params, SYSplashAdLoaderListener listener) {
        load(params, TYPE_SPLASH, ads -> {
            List<SYSplashAd> list = ofType(ads, SYSplashAd.class);
            // If ads came back but none is a SYSplashAd, this is still reported as empty.
            // Otherwise the first ad in loader order is passed on. The reward, interstitial and
            // banner loads follow the same pattern.
            if (list.isEmpty()) {
                listener.onSplashLoadFail(new AdError(AdError.ERROR_REQUEST_AD_EMPTY));
            } else {
                listener.onSplashLoadSuccess(list.get(0));
            }
        }, listener::onSplashLoadFail);
    }

    @Override
    public void loadRewardAd(SYAdLoadParams params, SYRewardVideoAdLoaderListener listener) {
        load(params, TYPE_REWARD, ads -> {
            List<SYRewardVideoAd> list = ofType(ads, SYRewardVideoAd.class);
            if (list.isEmpty()) {
                listener.onRewardLoadFail(new AdError(AdError.ERROR_REQUEST_AD_EMPTY));
            } else {
                listener.onRewardLoadSuccess(list.get(0));
            }
        }, listener::onRewardLoadFail);
    }

    @Override
    public void loadInterstitialAd(SYAdLoadParams params, SYInterstitialAdLoaderListener listener) {
        load(params, TYPE_INTERSTITIAL, ads -> {
            List<SYInterstitialAd> list = ofType(ads, SYInterstitialAd.class);
            if (list.isEmpty()) {
                listener.onInterstitialLoadFail(new AdError(AdError.ERROR_REQUEST_AD_EMPTY));
            } else {
                listener.onInterstitialLoadSuccess(list.get(0));
            }
        }, listener::onInterstitialLoadFail);
    }

    @Override
    public void loadBannerAd(SYAdLoadParams params, SYBannerAdLoaderListener listener) {
        load(params, TYPE_BANNER, ads -> {
            List<SYBannerAd> list = ofType(ads, SYBannerAd.class);
            if (list.isEmpty()) {
                listener.onBannerLoadFail(new AdError(AdError.ERROR_REQUEST_AD_EMPTY));
            } else {
                listener.onBannerLoadSuccess(list.get(0));
            }
        }, listener::onBannerLoadFail);
    }

    @Override
    public void loadFeedExpressAd(SYAdLoadParams params, SYFeedExpressAdLoaderListener listener) {
        // Feed and native pass the whole filtered list with no empty check. The success callback
        // can therefore receive an empty list when no returned ad has the requested class.
        load(params, TYPE_FEED, ads -> listener.onFeedLoadSuccess(ofType(ads, SYFeedExpressAd.class)),
                listener::onFeedLoadFail);
    }

    @Override
    public void loadNativeAd(SYAdLoadParams params, SYNativeAdLoaderListener listener) {
        load(params, TYPE_NATIVE, ads -> listener.onNativeLoadSuccess(ofType(ads, SYNativeAd.class)),
                listener::onNativeLoadFail);
    }

    @Override
    public String getBidToken(SYAdLoadParams params) {
        return "";
    }
}
