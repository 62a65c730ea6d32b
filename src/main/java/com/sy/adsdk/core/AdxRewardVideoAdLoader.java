/*
 * loadAd wraps the host's load parameters with this loader's requestId and ad code, starts a
 * reward video load on a new AdxAdLoaderManagerImpl, and forwards the single SYRewardVideoAd or
 * the error unchanged to the mediation callback.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYRewardVideoAd;
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.internal.AdLoadParamsExt;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

/**
 * Loads reward video ads (ad type 2) of one ad code from the SDK's own ad server and hands them to
 * mediation.
 */
public final class AdxRewardVideoAdLoader extends AdnBaseAdLoader {

    public AdxRewardVideoAdLoader(AdCodeConfig adCodeConfig) {
        super(adCodeConfig);
    }

    @Override
    public void loadAd(SYAdLoadParams loadAdParams, final AdnAdLoaderCallback adnCallback) {
        // AdnLoader calls setRequestId before loadAd, so every code of one mediated load carries
        // the same id.
        AdLoadParamsExt ext = new AdLoadParamsExt(loadAdParams, requestId, adCodeConfig);
        try {
            new AdxAdLoaderManagerImpl().loadRewardVideoAd(ext, new SYInnerRewardVideoAdLoaderListener() {
                @Override
                public void onRewardLoadSuccess(SYRewardVideoAd result) {
                    adnCallback.onLoadSuccess(result);
                }

                @Override
                public void onRewardLoadFail(AdError adError) {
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
