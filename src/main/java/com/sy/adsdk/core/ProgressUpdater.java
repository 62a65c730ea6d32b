/*
 * Each run reports position and duration to the listener and posts itself again on the player's
 * handler; the first run that finds no player or a state other than Playing ends the chain.
 */
package com.sy.adsdk.core;

/**
 * Reports the playing position to the player's listener every half second while it plays.
 */
public final class ProgressUpdater implements Runnable {
    public final ExoMedia3Player player;

    public ProgressUpdater(ExoMedia3Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            if (player.exoPlayer == null || player.state != PlayerState.Playing) {
                return;
            }
            BasePlayer.Listener l = player.listener;
            if (l != null) {
                l.onProgress(player.exoPlayer.getCurrentPosition(), player.exoPlayer.getDuration());
            }
            player.handler.postDelayed(this, 500L);
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
