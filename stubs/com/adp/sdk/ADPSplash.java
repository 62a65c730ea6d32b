// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// loadAd() reports "no fill" through onAdFailed.
package com.adp.sdk;

import android.app.Activity;
import android.content.Context;

import com.adp.sdk.dto.AdError;

public class ADPSplash {
    private AdViewListener listener;

    public interface AdViewListener {
        void onAdLoaded();

        void onAdOpen();

        void onAdFailed(AdError error);

        void onAdClicked();

        void onAdClose();
    }

    public ADPSplash(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setLogoPicture(int resId) {
    }

    public void setDurationTime(int seconds) {
    }

    public void setIntervals(int seconds) {
    }

    public void setTimeoutTime(int seconds) {
    }

    public void setAppName(String appName) {
    }

    public void setAdViewListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity) {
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
}
