/*
 * loadAd wraps the host's load parameters with this loader's requestId and ad code, starts a
 * native load on a new AdxAdLoaderManagerImpl, and passes the whole list of SYNativeAd, or the
 * error, unchanged to the mediation callback.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.SYNativeAd;
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.internal.AdLoadParamsExt;
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

import java.util.List;

/**
 * Loads native ads (ad type 7) of one ad code from the SDK's own ad server and hands them to
 * mediation.
 */
public final class AdxNativeAdLoader extends AdnBaseAdLoader {

    public AdxNativeAdLoader(AdCodeConfig adCodeConfig) {
        super(adCodeConfig);
    }

    @Override
    public void loadAd(SYAdLoadParams loadAdParams, final AdnAdLoaderCallback adnCallback) {
        AdLoadParamsExt ext = new AdLoadParamsExt(loadAdParams, requestId, adCodeConfig);
        try {
            new AdxAdLoaderManagerImpl().loadNativeAd(ext, new SYInnerNativeAdLoaderListener() {
                @Override
                public void onNativeLoadSuccess(List<SYNativeAd> result) {
                    adnCallback.onLoadSuccess(result);
                }

                @Override
                public void onNativeLoadFail(AdError adError) {
                    adnCallback.onLoadFail(adError);
                }
            });
        } catch (Throwable t) {
            // A throw while starting becomes ERROR_REQUEST_UNKNOWN, so this code still answers.
            AdLog.logException(t);
            adnCallback.onLoadFail(new AdError(AdError.ERROR_REQUEST_UNKNOWN));
        }
    }
}
