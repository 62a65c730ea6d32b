package com.sy.adsdk.core;

/**
 * Starts the splash countdown once its image is loaded and the splash is shown.
 */
public final class StartCountDownRunnable implements Runnable {
    public final ImageLoadCallback callback;

    public StartCountDownRunnable(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.splashView.countDownTimer == null) {
            callback.splashView.startCountDown();
        }
    }
}
