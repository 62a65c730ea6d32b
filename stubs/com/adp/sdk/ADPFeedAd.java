// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// loadAd() reports "no fill" through onAdFailed.
package com.adp.sdk;

import android.content.Context;

import com.adp.sdk.dto.AdError;

public class ADPFeedAd {
    private AdViewListener listener;

    public interface AdViewListener {
        void onAdLoaded(ADPFeedAdView adView);

        void onAdFailed(AdError error);

        void onAdOpen(ADPFeedAdView adView);

        void onAdClicked(ADPFeedAdView adView);

        void onAdClose(ADPFeedAdView adView);
    }

    public ADPFeedAd(Context context, String adUnitId, AdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdViewListener target = listener;
        if (target != null) {
            ADP.post(new Runnable() {
                @Override
                public void run() {
                    target.onAdFailed(new AdError(ADP.NO_FILL, "no fill"));
                }
            });
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        listener = null;
    }
}
