package com.sy.adsdk.core;

/**
 * The splash image could not be loaded: the countdown still starts, so the splash ends.
 */
public final class FailedStartRunnable implements Runnable {
    public final ImageLoadCallback callback;

    public FailedStartRunnable(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.splashView.countDownTimer == null) {
            callback.splashView.startCountDown();
        }
    }
}
