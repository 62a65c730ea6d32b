/*
 * Drives an ExoPlayer through the BasePlayer state values and keeps a main-thread progress task in
 * step with playback. The constructor builds the player and attaches a PlayerEventListener bound
 * to this wrapper. It uses the shared holder's media source factory when that holder is enabled.
 * setDataSource resets the player, loads the new source and prepares it in the Preparing state.
 * play from Prepared starts playback and posts progressUpdater, while pause, stop and release
 * remove that task. attachToLayout puts one reusable texture view, with its surface listener, into
 * the given frame.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.sy.adsdk.api.internal.AdViewAlign;
import com.sy.adsdk.api.internal.AdViewScaleType;
import com.sy.adsdk.core.player.PlayerEventListener;

public final class ExoMedia3Player extends BasePlayer {
    /**
     * Set when play is requested before the player is ready, recording that playback was asked
     * for.
     */
    public boolean pendingPlay;
    public AdTextureView textureView;
    public Surface surfaceView;
    /**
     * Last non-zero volume to restore on unmute; zero means none has been captured yet.
     */
    public float volume;
    public AdSurfaceListener surfaceListener;
    public final Context context;
    public ExoPlayer exoPlayer;
    public final Handler handler;
    public final ProgressUpdater progressUpdater;

    public ExoMedia3Player(Context context) {
        this.context = context;

        try {
            final ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            ExoMedia3PlayerHolder holder = (ExoMedia3PlayerHolder) ExoMedia3PlayerHolder.instance.getValue();
            // Without an enabled holder the builder keeps ExoPlayer's default media source
            // factory.
            ProgressiveMediaSource.Factory factory = holder.enabled ? holder.mediaSourceFactory : null;
            if (factory != null) {
                builder.setMediaSourceFactory(factory);
            }
            this.exoPlayer = builder.build();
            this.exoPlayer.addListener(new PlayerEventListener(this));
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
        // The handler's callback handles no messages; the handler exists to run progressUpdater on
        // the main thread through post and removeCallbacks.
        this.handler = new Handler(Looper.getMainLooper(), msg -> false);
        this.progressUpdater = new ProgressUpdater(this);
    }

    @Override
    public final PlayerState getState() {
        return state;
    }

    @Override
    public final boolean isPlaying() {
        return this.exoPlayer.isPlaying();
    }

    @Override
    public final void removeView() {
        AdFileLog.log("", "onRemovePlayer");
        try {
            final AdTextureView view = this.textureView;
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void pause() {
        super.pause();
        // Only a player that is actually playing is paused; otherwise the state and the progress
        // task are left alone.
        if (this.exoPlayer.isPlaying()) {
            try {
                setState(PlayerState.Paused);
                this.exoPlayer.pause();
                this.handler.removeCallbacks(this.progressUpdater);
            } catch (Throwable throwable) {
                AdFileLog.logException(throwable);
            }
        }
    }

    @Override
    public final void play() {
        try {
            AdFileLog.log("", "play start mState=" + this.state);
            PlayerState playerState = this.state;
            // Idle, Preparing and Stopped all trigger prepare and leave pendingPlay set instead of
            // starting playback.
            if (playerState == PlayerState.Idle || playerState == PlayerState.Preparing || playerState == PlayerState.Stopped) {
                pendingPlay = true;
                this.exoPlayer.prepare();
                return;
            }

            if (playerState == PlayerState.Preparing) {
                pendingPlay = true;
                return;
            }
            // Playback starts only from Prepared. Playing and every other state make play do
            // nothing, and resume covers Paused.
            if (playerState == PlayerState.Playing || playerState != PlayerState.Prepared) {
            } else {
                setState(PlayerState.Playing);
                this.exoPlayer.play();
                this.handler.post(this.progressUpdater);
            }

        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void release() {
        super.release();
        try {
            // State becomes Released before the player itself is released, so it is set even if
            // that release throws.
            setState(PlayerState.Released);
            this.exoPlayer.release();
            handler.removeCallbacks(this.progressUpdater);

        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void resume() {
        super.resume();

        try {
            // Only a Paused player resumes; resume from Prepared or Stopped does nothing.
            if (this.state == PlayerState.Paused) {
                setState(PlayerState.Playing);
                this.exoPlayer.play();
                this.handler.post(this.progressUpdater);
            }
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void stop() {
        super.stop();

        try {
            PlayerState playerState = this.state;
            // Idle, Stopped and Released are left as they are, so repeated stop calls change
            // nothing.
            if (playerState != PlayerState.Idle) {
                if (playerState == PlayerState.Stopped || playerState == PlayerState.Released) {
                } else {
                    setState(PlayerState.Stopped);
                    this.exoPlayer.stop();
                    this.handler.removeCallbacks(this.progressUpdater);
                }

            }
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void setDataSource(String dataSource) {
        this.dataSource = dataSource;

        try {
            // The holder may return no source; in that case the URI is handed to ExoPlayer as a
            // plain media item.
            MediaSource mediaSource = ((ExoMedia3PlayerHolder) ExoMedia3PlayerHolder.instance.getValue()).createMediaSource(dataSource);
            AdFileLog.log("", "mediaSource=" + mediaSource);
            // Stopping, clearing items and the video surface, and rewinding to zero drop
            // everything from the previous source before the new one is set.
            this.exoPlayer.stop();
            this.exoPlayer.clearMediaItems();
            exoPlayer.clearVideoSurface();
            exoPlayer.seekTo(0L);

            if (mediaSource != null) {
                this.exoPlayer.setMediaSource(mediaSource);
            } else {
                MediaItem item = MediaItem.fromUri(dataSource);
                this.exoPlayer.setMediaItem(item);
            }
            // Writing Idle directly bypasses setState, so the following setState(Preparing) always
            // starts from Idle whatever the player was doing.
            state = PlayerState.Idle;
            setState(PlayerState.Preparing);
            this.exoPlayer.prepare();

        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final synchronized void attachToLayout(FrameLayout streamVideoView, AdViewAlign align) {
        try {
            AdFileLog.log("", "player attach");
            // The attach flags are reset and the pending timeout message cancelled before anything
            // else, even when the frame is null.
            attaching = false;
            detached = true;
            timeoutHandler.removeMessages(100);

            if (streamVideoView == null) {
                return;
            }
            // Anything already in the frame is removed, so the texture view ends up as its only
            // child.
            streamVideoView.removeAllViews();

            // One texture view is created per player and moved between frames on later
            // attachments.
            if (this.textureView == null) {
                textureView = new AdTextureView(context);
            }

            AdTextureView textureView = this.textureView;
            if (textureView == null) {
                return;
            }

            try {
                // The surface listener is likewise created once and reused across attachments.
                if (this.surfaceListener == null) {
                    this.surfaceListener = new AdSurfaceListener(this);
                }
            } catch (Throwable throwable) {
                AdFileLog.logException(throwable);
            }

            textureView.setSurfaceTextureListener(surfaceListener);
            textureView.setAlign(align);
            textureView.setScaleType(AdViewScaleType.Crop);

            ViewParent viewParent = textureView.getParent();
            ViewGroup mViewParent = null;
            if (viewParent instanceof ViewGroup) {
                mViewParent = (ViewGroup) viewParent;
            }

            // A view can have only one parent and addView throws if it already has one, so the
            // view is detached from its previous frame first.
            if (mViewParent != null) {
                mViewParent.removeView(textureView);
            }
            // -1 by -1 is MATCH_PARENT in both directions, and gravity 17 is Gravity.CENTER.
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 17;
            streamVideoView.addView(textureView, params);

        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void setVideoMute(boolean isMute) {
        try {
            AdFileLog.log("", "setVideoMute mute=" + isMute + ", mVolume=" + volume + ", mExoPlayer.volume=" + this.exoPlayer.getVolume());
            // Captures the player's current volume the first time, while nothing non-zero is
            // stored.
            if (volume == 0.0f) {
                this.volume = this.exoPlayer.getVolume();
            }
            if (isMute) {
                this.exoPlayer.setVolume(0.0f);
            } else {
                // Unmuting with nothing stored uses 0.5. Example: at player volume 1.0, mute
                // stores 1.0 and sets 0, and unmute restores 1.0. If the player was already at 0,
                // unmute sets 0.5.
                if (volume == 0.0f) {
                    volume = 0.5f;
                }
                this.exoPlayer.setVolume(volume);
            }

        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }
}
