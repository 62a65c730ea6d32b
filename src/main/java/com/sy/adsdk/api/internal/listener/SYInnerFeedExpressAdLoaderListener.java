package com.sy.adsdk.api.internal.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYFeedExpressAd;

import java.util.List;

/**
 * Told once per load: onFeedLoadSuccess with the ads, or onFeedLoadFail with the error.
 */
public interface SYInnerFeedExpressAdLoaderListener {
    void onFeedLoadSuccess(List<SYFeedExpressAd> ads);

    void onFeedLoadFail(AdError adError);
}
