package com.sy.adsdk.core;

/**
 * Each second of the splash countdown: the skip buttons' rings show the time gone.
 */
public final class CountDownTickCallback implements PausableCountDown.Tick {
    public final SplashAdView view;
    public final long totalMs;

    public CountDownTickCallback(SplashAdView view, long totalMs) {
        this.view = view;
        this.totalMs = totalMs;
    }

    @Override
    public void onTick(long remainingMs) {
        float gone = totalMs <= 0 ? 1f : 1f - (float) remainingMs / totalMs;
        view.skipButton.sweepAngle = 360f * gone;
        view.skipButton.invalidate();
        view.circleSkipButton.sweepAngle = 360f * gone;
        view.circleSkipButton.invalidate();
    }
}
