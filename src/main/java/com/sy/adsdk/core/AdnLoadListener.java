/*
 * Receives load results from one ad network and passes them back into its AdnLoader. Every outcome
 * increments the loader's finishedCount and then calls onLoaded(false). A failure also stores the
 * error on the loader, and a success appends the ads to the results of the loader's
 * ResponseCallback.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.ClientBiddingAd;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;

import java.util.List;

public final class AdnLoadListener implements AdnAdLoaderCallback {
    public final AdnLoader loader;

    public AdnLoadListener(AdnLoader adnLoader) {
        this.loader = adnLoader;
    }

    @Override // com.sy.adsdk.api.mediation.AdnAdLoaderCallback
    public final void onLoadSuccess(ClientBiddingAd clientBiddingAd) {
        // A single ad is wrapped in a one-element list and goes through the list overload.
        onLoadSuccess(java.util.Collections.singletonList(clientBiddingAd));
    }

    @Override // com.sy.adsdk.api.mediation.AdnAdLoaderCallback
    public final void onLoadFail(AdError adError) {
        AdLog.log(this.loader.tag, "adn广告加载失败, error=" + adError);
        this.loader.error = adError;
        this.loader.finishedCount.incrementAndGet();
        this.loader.onLoaded(false);
    }

    @Override // com.sy.adsdk.api.mediation.AdnAdLoaderCallback
    public final void onLoadSuccess(List list) {
        if (AdLog.enabled) {
            AdLog.log(this.loader.tag, "adn广告加载成功");
        }
        this.loader.finishedCount.incrementAndGet();
        ((ResponseCallback) this.loader.callback).results.addAll(list);
        this.loader.onLoaded(false);
    }
}
