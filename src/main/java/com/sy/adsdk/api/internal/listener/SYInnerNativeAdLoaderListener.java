package com.sy.adsdk.api.internal.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYNativeAd;

import java.util.List;

/**
 * Told once per load: onNativeLoadSuccess with the ads, or onNativeLoadFail with the error.
 */
public interface SYInnerNativeAdLoaderListener {
    void onNativeLoadSuccess(List<SYNativeAd> ads);

    void onNativeLoadFail(AdError adError);
}
