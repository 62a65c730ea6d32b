package com.sy.adsdk.core;

/**
 * After the splash is attached: an image that loaded while it was detached is put in place, and
 * a countdown waiting for the splash to be shown starts.
 */
public final class AttachedRunnable implements Runnable {
    public final SplashAdView view;

    public AttachedRunnable(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.cachedBitmap != null) {
            SplashAdView.applyAdImage(view, view.getAdsBean(), view.cachedBitmap);
            view.cachedBitmap = null;
        }
        if (view.needStart && view.canStartOnFocus && view.hasWindowFocus() && view.countDownTimer == null) {
            view.needStart = false;
            view.startCountDown();
        }
    }
}
