package com.sy.adsdk.api.listener;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYFeedExpressAd;

import java.util.List;

/**
 * Told once per load: onFeedLoadSuccess with the ads, or onFeedLoadFail with the error.
 */
public interface SYFeedExpressAdLoaderListener {
    void onFeedLoadSuccess(List<? extends SYFeedExpressAd> ads);

    void onFeedLoadFail(AdError adError);
}
