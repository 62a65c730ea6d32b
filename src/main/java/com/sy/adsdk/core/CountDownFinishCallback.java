package com.sy.adsdk.core;

/**
 * The splash's countdown ran out: the splash ends.
 */
public final class CountDownFinishCallback implements Runnable {
    public final SplashAdView view;

    public CountDownFinishCallback(SplashAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.dismiss();
    }
}
