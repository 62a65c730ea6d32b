/*
 * Self-rescheduling runnable that polls a red-packet rain's remaining time on the host's handler,
 * at most once a second. When time runs out, it removes the gold rain from its dialog and switches
 * that dialog to its countdown. If the host has stopped running, it only clears its own reference.
 */
package com.norvabex.sspsdk.ssp.reward;

class CountDownRunnable implements Runnable {
    final RedPacketRainView host;
    /**
     * The start time is read through an array slot on every run, so a value written there after
     * construction is still seen.
     */
    final long[] startTimeHolder;
    final long durationMs;

    CountDownRunnable(RedPacketRainView host, long[] startTimeHolder, long durationMs) {
        this.host = host;
        this.startTimeHolder = startTimeHolder;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        if (!host.running) {
            host.tickRunnable = null;
            return;
        }
        long remaining = durationMs - (System.currentTimeMillis() - startTimeHolder[0]);
        if (remaining > 0) {
            // The delay is capped at the time left: with 2500 ms left it waits 1000, and with 300
            // left it waits 300, so the finish is not overshot.
            host.handler.postDelayed(this, Math.min(1000, remaining));
        } else {
            if (host.radListener != null) {
                GoldRainBridge rainListener = (GoldRainBridge) host.radListener;
                if (rainListener.host.goldRainView != null && rainListener.host.goldRainView.getParent() != null) {
                    rainListener.host.goldRainView.stop();
                    rainListener.host.container.removeView(rainListener.host.goldRainView);
                    rainListener.host.goldRainView = null;
                }
                rainListener.host.showGoldCountdown();
            }
            host.tickRunnable = null;
        }
    }
}
