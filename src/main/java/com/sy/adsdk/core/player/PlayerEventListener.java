/*
 * Reacts to playback events from the media3 player held by an ExoMedia3Player and mirrors them
 * into that wrapper's state and its view holder's loading indicator. Buffering shows the loading
 * view. Ready hides it and may start a deferred play. Ended marks completion and stops the
 * periodic progress updates posted on the wrapper's handler. Errors are reported through the view
 * holder's context, and new video dimensions go to the texture view. The listener reads and writes
 * the wrapper's fields (viewHolder, exoPlayer, pendingPlay, textureView) directly, so it shares
 * that state with the wrapper.
 */
package com.sy.adsdk.core.player;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import com.sy.adsdk.core.AdDownloadTracker;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.AdTextureView;
import com.sy.adsdk.core.ExoMedia3Player;
import com.sy.adsdk.core.PlayerState;
import com.sy.adsdk.core.PlayerViewHolder;

public final class PlayerEventListener implements Player.Listener {

    /**
     * Wrapper whose state, views and handler this listener updates; it is fixed at construction.
     */
    final ExoMedia3Player player;

    public PlayerEventListener(ExoMedia3Player exoPlayer) {
        this.player = exoPlayer;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);

        AdLog.log("", "exo player onPlaybackStateChanged playbackState=" + playbackState);
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING: {
                // The view holder may be null, so the loading indicator is only touched when one
                // is present.
                PlayerViewHolder viewHolder = player.viewHolder;
                if (viewHolder != null) {
                    viewHolder.binding.loadingView.setVisibility(View.VISIBLE);
                }
            }
            break;
            // The player is marked Prepared first unless it is already set to play (for example
            // after rebuffering). A play requested before preparation
            // (pendingPlay) starts only now. The flag is cleared before playing, so a later READY
            // does not start playback again.
            case Player.STATE_READY: {
                try {
                    if (player.exoPlayer == null || !player.exoPlayer.getPlayWhenReady()) {
                        player.setState(PlayerState.Prepared);
                    }
                    PlayerViewHolder viewHolder = player.viewHolder;
                    if (viewHolder != null) {
                        viewHolder.binding.loadingView.setVisibility(View.GONE);
                    }

                    if (player.pendingPlay) {
                        player.pendingPlay = false;
                        (player.exoPlayer == null ? null : player.exoPlayer).play();
                        player.setState(PlayerState.Playing);

                        // Posting progressUpdater starts the progress updates; STATE_ENDED removes
                        // the same runnable to stop them.
                        player.handler.post(player.progressUpdater);
                    }
                } catch (Throwable throwable) {
                    // A failure is logged and ends the case, and any state already set above stays
                    // as it is.
                    AdLog.logException(throwable);
                    break;
                }
            }
            break;
            case Player.STATE_ENDED: {
                player.setState(PlayerState.Completed);
                // Removing the callbacks stops progress updates from running after playback has
                // completed.
                player.handler.removeCallbacks(player.progressUpdater);
            }
            break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);

        AdLog.log("", "exo player onPlayerError error=" + error);
        PlayerViewHolder viewHolder = player.viewHolder;
        if (viewHolder != null) {
            // Both the numeric code and its name are reported; with no view holder there is no
            // context, so the error is only logged.
            int errorCode = error.errorCode;
            String errorInfo = error.getErrorCodeName();
            AdDownloadTracker.reportError(viewHolder.binding.context, errorCode, errorInfo);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);

        try {
            AdLog.log("", "exo player onVideoSizeChanged videoSize=" + videoSize.width + "_" + videoSize.height);
            AdTextureView textureView = player.textureView;
            if (textureView != null) {
                // Passes the decoded width and height on; nothing happens if no texture view is
                // set.
                textureView.setVideoSize(videoSize.width, videoSize.height);
            }
        } catch (Throwable throwable) {
            AdLog.logException(throwable);
        }
    }
}
