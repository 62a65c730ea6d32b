package com.sy.adsdk.core;

/**
 * A cancelled splash countdown: nothing more happens (the splash ends another way).
 */
public final class CountDownCancelCallback implements Runnable {
    @Override
    public void run() {
        AdLog.log("", "plgsplash countdown cancelled");
    }
}
