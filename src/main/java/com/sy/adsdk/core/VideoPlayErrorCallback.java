package com.sy.adsdk.core;

/**
 * The splash video failed: it is reported and the countdown still runs, so the splash ends.
 */
public final class VideoPlayErrorCallback implements Runnable {
    public final SplashAdView view;

    public VideoPlayErrorCallback(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AdDownloadTracker.reportNotShown(view.getAdsBean());
        view.canStartOnFocus = true;
        if (view.countDownTimer == null) {
            view.startCountDown();
        }
    }
}
