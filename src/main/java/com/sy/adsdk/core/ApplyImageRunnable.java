package com.sy.adsdk.core;

import android.graphics.Bitmap;

/**
 * Puts a loaded splash image in place on the UI thread.
 */
public final class ApplyImageRunnable implements Runnable {
    public final ImageLoadCallback callback;
    public final Bitmap bitmap;

    public ApplyImageRunnable(ImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        SplashAdView.applyAdImage(callback.splashView, callback.splashView.getAdsBean(), bitmap);
    }
}
