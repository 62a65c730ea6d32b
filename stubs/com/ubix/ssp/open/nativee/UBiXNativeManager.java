// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here:
// loadAd() asks the network's ad server (adnetwork.NetworkAd) for one native ad of the placement
// given to loadNativeAd() and hands it to the listener; without one, "no fill".
package com.ubix.ssp.open.nativee;

import android.content.Context;

import com.ubix.ssp.open.AdError;

import java.util.Collections;
import java.util.HashMap;

import adnetwork.NetworkAd;

public class UBiXNativeManager {
    private Context context;
    private String placementId;
    private UBiXNativeAdListener listener;

    public void setExtraInfo(HashMap<String, String> extraInfo) {
    }

    public void loadNativeAd(Context context, String placementId, UBiXNativeAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXNativeAdListener target = listener;
        if (target == null) {
            return;
        }
        NetworkAd.load("ubix", placementId, "native", 0, 0, new NetworkAd.Callback() {
            @Override
            public void onLoaded(NetworkAd ad) {
                target.onAdLoadSucceed(Collections.<NativeAd>singletonList(new UBiXNativeAd(context, ad)));
            }

            @Override
            public void onFailed(int code, String message) {
                target.onAdLoadFailed(new AdError(code, message));
            }
        });
    }
}
