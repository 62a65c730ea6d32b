/*
 * Adapts the SDK's inner interstitial loader listener to a mediation AdnAdLoaderCallback: a
 * failure is passed on unchanged, and a loaded ad is reported as a one-element ClientBiddingAd
 * list.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.ClientBiddingAd;
import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;

import kotlin.collections.CollectionsKt;

public final class InterstitialCallbackAdapter implements SYInnerInterstitialAdLoaderListener {
    public final AdnAdLoaderCallback callback;
    public InterstitialCallbackAdapter(AdnAdLoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInterstitialLoadFail(final AdError adError) {
        this.callback.onLoadFail(adError);
    }

    @Override
    public final void onInterstitialLoadSuccess(final SYInterstitialAd syInterstitialAd) {
        // If the callback's success handler throws, the error is logged and the same callback then
        // receives onLoadFail with ERROR_REQUEST_UNKNOWN.
        try {
            this.callback.onLoadSuccess(CollectionsKt.listOf(new ClientBiddingAd[]{syInterstitialAd}));
        } catch (Throwable th) {
            AdLog.logException(th);
            this.callback.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }
}
