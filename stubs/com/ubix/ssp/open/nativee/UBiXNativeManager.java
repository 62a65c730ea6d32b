// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here:
// no ad is loaded; loadAd() reports "no fill" to the listener given to loadNativeAd().
package com.ubix.ssp.open.nativee;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ubix.ssp.open.AdError;

import java.util.HashMap;

public class UBiXNativeManager {
    private UBiXNativeAdListener listener;

    public void setExtraInfo(HashMap<String, String> extraInfo) {
    }

    public void loadNativeAd(Context context, String placementId, UBiXNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final UBiXNativeAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onAdLoadFailed(new AdError(204, "no fill"));
                }
            });
        }
    }
}
