package com.sy.adsdk.core;

/**
 * The splash video played to its end; the countdown, not the video, ends the splash.
 */
public final class VideoPlayCompleteCallback implements Runnable {
    @Override
    public void run() {
        AdLog.log("", "plgsplash video complete");
    }
}
