// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// loadAd() asks the network's ad server (adnetwork.NetworkAd) for one feed ad of the unit and
// hands its view to onAdLoaded; without one, "no fill" through onAdFailed.
package com.adp.sdk;

import android.content.Context;

import com.adp.sdk.dto.AdError;

import adnetwork.NetworkAd;

public class ADPFeedAd {
    private final Context context;
    private final String adUnitId;
    private AdViewListener listener;

    public interface AdViewListener {
        void onAdLoaded(ADPFeedAdView adView);

        void onAdFailed(AdError error);

        void onAdOpen(ADPFeedAdView adView);

        void onAdClicked(ADPFeedAdView adView);

        void onAdClose(ADPFeedAdView adView);
    }

    public ADPFeedAd(Context context, String adUnitId, AdViewListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd() {
        NetworkAd.load("adp", adUnitId, "feed", 0, 0, new NetworkAd.Callback() {
            @Override
            public void onLoaded(NetworkAd ad) {
                if (listener != null) {
                    listener.onAdLoaded(new ADPFeedAdView(context, ad, listener));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) {
                    listener.onAdFailed(new AdError(code, message));
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        listener = null;
    }
}
