// Stand-in for the BeiZi fusion ad SDK (com.beizi.fusion), which is not available here:
// loadAd() loads no ad and reports "no fill" (error code 204) through onAdFailedToLoad.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeoutMillis) {
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(204);
                }
            }
        });
    }

    public void show(ViewGroup container) {
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
