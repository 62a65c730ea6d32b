package com.sy.adsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sy.adsdk.api.internal.AdViewAlign;

/**
 * What every ad video player shares: its state (changes reach the listener), its source, the
 * views around it, and the playback calls each player implements.
 */
public abstract class BasePlayer {
    /** Told of every state change and of the progress while playing. */
    public interface Listener {
        void onStateChanged(PlayerState state);

        void onProgress(long positionMs, long durationMs);
    }

    public PlayerState state = PlayerState.Idle;
    public String dataSource;
    public PlayerViewHolder viewHolder;
    public Listener listener;
    public boolean attaching;
    public boolean detached = true;
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public PlayerState getState() {
        return state;
    }

    public void setState(PlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Listener l = listener;
        if (l != null) {
            try {
                l.onStateChanged(newState);
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        }
    }

    /** Busy while it has a source that is not finished. */
    public boolean isBusy() {
        return state == PlayerState.Preparing || state == PlayerState.Prepared || state == PlayerState.Playing
                || state == PlayerState.Paused;
    }

    public abstract boolean isPlaying();

    public abstract void removeView();

    public void pause() {
    }

    public abstract void play();

    public void release() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public void resume() {
    }

    public void stop() {
    }

    public abstract void setDataSource(String dataSource);

    public abstract void attachToLayout(FrameLayout layout, AdViewAlign align);

    public abstract void setVideoMute(boolean mute);
}
