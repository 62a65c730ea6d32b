/*
 * loadAd wraps the host's load parameters with this loader's requestId and ad code, starts a
 * banner load on a new AdxAdLoaderManagerImpl, and forwards the single SYBannerAd or the error
 * unchanged to the mediation callback.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYBannerAd;
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.internal.AdLoadParamsExt;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

/**
 * Loads banner ads (ad type 4) of one ad code from the SDK's own ad server and hands them to
 * mediation.
 */
public final class AdxBannerAdLoader extends AdnBaseAdLoader {

    public AdxBannerAdLoader(AdCodeConfig adCodeConfig) {
        super(adCodeConfig);
    }

    @Override
    public void loadAd(SYAdLoadParams loadAdParams, final AdnAdLoaderCallback adnCallback) {
        // AdnLoader calls setRequestId before loadAd, so every code of one mediated load carries
        // the same id.
        AdLoadParamsExt ext = new AdLoadParamsExt(loadAdParams, requestId, adCodeConfig);
        try {
            new AdxAdLoaderManagerImpl().loadBannerAd(ext, new SYInnerBannerAdLoaderListener() {
                @Override
                public void onBannerLoadSuccess(SYBannerAd result) {
                    adnCallback.onLoadSuccess(result);
                }

                @Override
                public void onBannerLoadFail(AdError adError) {
                    adnCallback.onLoadFail(adError);
                }
            });
        } catch (Throwable t) {
            // A throw while starting the load becomes ERROR_REQUEST_UNKNOWN, so the mediation
            // callback still hears an answer for this code.
            AdLog.logException(t);
            adnCallback.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }
}
