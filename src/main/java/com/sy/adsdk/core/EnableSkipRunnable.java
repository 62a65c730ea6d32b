package com.sy.adsdk.core;

/**
 * Enables the splash's skip button once its close delay has passed.
 */
public final class EnableSkipRunnable implements Runnable {
    public final SplashAdView view;

    public EnableSkipRunnable(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.skipButton.setEnabled(true);
    }
}
