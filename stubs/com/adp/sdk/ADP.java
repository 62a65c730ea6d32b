// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// initialize() succeeds without contacting anything; the ad classes then load no ad.
package com.adp.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adp.sdk.dto.ADPConfig;
import com.adp.sdk.dto.AdError;

public class ADP {
    static final int NO_FILL = 204;

    public interface InitCallback {
        void onSuccess();

        void onError(AdError error);
    }

    public static void setGlobalMute(boolean mute) {
    }

    public static void initialize(ADPConfig config, String appId, Context context, final InitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
