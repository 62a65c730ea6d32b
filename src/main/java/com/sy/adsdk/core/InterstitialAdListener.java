package com.sy.adsdk.core;

import android.graphics.Bitmap;

/**
 * The image load of an interstitial: how long it took from startTime, or why it failed, is
 * reported for the view's ad.
 */
public final class InterstitialAdListener implements ImageLoadListener {
    public final long startTime;
    public final BaseInterstitialAdImpl view;

    public InterstitialAdListener(long startTime, BaseInterstitialAdImpl view) {
        this.startTime = startTime;
        this.view = view;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        AdDownloadTracker.reportImageLoaded(view.getAdsBean(), System.currentTimeMillis() - startTime);
    }

    @Override
    public void onImageLoadFailed(Throwable th) {
        AdDownloadTracker.reportImageLoadFailed(view.getAdsBean(), System.currentTimeMillis() - startTime, th);
    }
}
