/*
 * Handles the result of loading the splash ad's image into a SplashAdView. It applies the bitmap
 * now or stores it for later, starts the countdown now or flags it for later, and reports the load
 * time to AdDownloadTracker. Both outcomes set canStartOnFocus, and when the view is not shown
 * with window focus they set needStart instead of starting.
 */
package com.sy.adsdk.core;

import android.graphics.Bitmap;

public final class ImageLoadCallback implements ImageLoadListener {
    public final AdData adData;
    public final long startTime;
    public final SplashAdView splashView;

    public ImageLoadCallback(SplashAdView splashAdView, long j, AdData adData) {
        this.splashView = splashAdView;
        this.startTime = j;
        this.adData = adData;
    }

    @Override // com.sy.adsdk.core.ImageLoadListener
    public final void onImageLoaded(Bitmap bitmap) {
        this.splashView.canStartOnFocus = true;
        // Load duration in milliseconds from the given start time; for example, a start at 5000
        // and a load at 5300 give 300.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        if (AdLog.enabled) {
            AdLog.log("", "plgsplash imageload isShown=" + this.splashView.isShown() + ",attach=" + this.splashView.isAttachedToWindow() + ", focus=" + this.splashView.hasWindowFocus());
        }
        // Posting needs an attached view, so a detached view keeps the bitmap in cachedBitmap.
        if (this.splashView.isAttachedToWindow()) {
            this.splashView.post(new ApplyImageRunnable(this, bitmap));
        } else {
            this.splashView.cachedBitmap = bitmap;
        }
        if (this.splashView.isShown() && this.splashView.hasWindowFocus()) {
            this.splashView.post(new StartCountDownRunnable(this));
        } else {
            this.splashView.needStart = true;
        }
        AdDownloadTracker.reportImageLoaded(this.splashView.getAdsBean(), currentTimeMillis);
    }

    @Override // com.sy.adsdk.core.ImageLoadListener
    public final void onImageLoadFailed(Throwable th) {
        AdDownloadTracker.reportImageLoadFailed(this.splashView.getAdsBean(), System.currentTimeMillis() - this.startTime, th);
        this.splashView.canStartOnFocus = true;
        // A failed load still starts the flow, through a different runnable, or defers it the same
        // way a success does.
        if (this.splashView.isShown() && this.splashView.hasWindowFocus()) {
            this.splashView.post(new FailedStartRunnable(this));
        } else {
            this.splashView.needStart = true;
        }
    }
}
