package com.sy.adsdk.core;

/**
 * The splash video started: the countdown starts with it (or once the window has focus).
 */
public final class VideoPlayStartCallback implements Runnable {
    public final SplashAdView view;

    public VideoPlayStartCallback(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.canStartOnFocus = true;
        if (view.countDownTimer == null) {
            if (view.hasWindowFocus()) {
                view.startCountDown();
            } else {
                view.needStart = true;
            }
        }
    }
}
