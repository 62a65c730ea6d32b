/*
 * loadAd wraps the host's load parameters with this loader's requestId and ad code and starts a
 * load on a new SplashAdLoader rather than the shared manager used by the other types; the single
 * SYSplashAd or the error goes to the mediation callback unchanged.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.internal.AdLoadParamsExt;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

/**
 * Loads splash ads (ad type 1) of one ad code from the SDK's own ad server and hands them to
 * mediation.
 */
public final class AdxSplashAdLoader extends AdnBaseAdLoader {

    public AdxSplashAdLoader(AdCodeConfig adCodeConfig) {
        super(adCodeConfig);
    }

    @Override
    public void loadAd(SYAdLoadParams loadAdParams, final AdnAdLoaderCallback adnCallback) {
        // AdnLoader calls setRequestId before loadAd, so every code of one mediated load carries
        // the same id.
        AdLoadParamsExt ext = new AdLoadParamsExt(loadAdParams, requestId, adCodeConfig);
        try {
            new SplashAdLoader(ext).loadSplash(new SYInnerSplashAdLoaderListener() {
                @Override
                public void onSplashLoadSuccess(SYSplashAd result) {
                    adnCallback.onLoadSuccess(result);
                }

                @Override
                public void onSplashLoadFail(AdError adError) {
                    adnCallback.onLoadFail(adError);
                }
            });
        } catch (Throwable t) {
            // A throw while starting becomes ERROR_REQUEST_UNKNOWN, so the mediation callback
            // still hears an answer.
            AdLog.logException(t);
            adnCallback.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }
}
