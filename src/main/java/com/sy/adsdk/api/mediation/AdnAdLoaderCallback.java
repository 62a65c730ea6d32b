package com.sy.adsdk.api.mediation;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.ClientBiddingAd;

import java.util.List;

/**
 * How an ad network loader reports back to mediation: one ad, a list of ads, or the error.
 */
public interface AdnAdLoaderCallback {
    void onLoadSuccess(ClientBiddingAd ad);

    void onLoadSuccess(List list);

    void onLoadFail(AdError adError);
}
