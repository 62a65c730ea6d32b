package com.sy.adsdk.core;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

/**
 * The loader of an ad code whose ad type the SDK does not serve: every load fails at once.
 */
public final class AdxDefaultAdLoader extends AdnBaseAdLoader {

    public AdxDefaultAdLoader(AdCodeConfig adCodeConfig) {
        super(adCodeConfig);
    }

    @Override
    public void loadAd(SYAdLoadParams loadAdParams, AdnAdLoaderCallback adnCallback) {
        AdLog.log("", "unsupported ad type " + (adCodeConfig == null ? -1 : adCodeConfig.getAdType()));
        adnCallback.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN.getFirst(), "unsupported ad type"));
    }
}
