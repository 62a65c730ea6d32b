/*
 * Wraps a FosCloudVideoView. setPlayerListener installs a callback on the view that forwards the
 * view's events to a PlayerListener. play, pause, resume and reset set the static paused flag and
 * drive the view, while stop and the lifecycle methods only pass through. Call setPlayerListener
 * before play; otherwise play skips onLoading and this class forwards no view events. Because
 * paused is static, every MoviePlayer shares one value.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.os.Bundle;

import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;

import player.PlayerListener;

/**
 * Plays the cloud recordings of CloudVideoPlayActivity in its FosCloudVideoView and reports to a
 * PlayerListener: loading while the stream buffers, the position while it plays, then completion
 * or error.
 */
public class MoviePlayer {
    /** True while the user has paused the recording; the screen doesn't resume it then. */
    public static boolean paused = false;

    private final FosCloudVideoView videoView;
    private PlayerListener listener;

    public MoviePlayer(FosCloudVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Calling this again replaces both the stored field and the view's callback. The callback
     * calls the listener passed here, not the field.
     */
    public void setPlayerListener(final PlayerListener listener) {
        this.listener = listener;
        videoView.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onVideoSizeChanged(int currentPosition, int duration) {
                listener.onProgress(currentPosition, duration);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // A stop from the view is reported to the listener as loading.
                listener.onLoading();
            }

            @Override
            public void onPause() {
                listener.onPause();
            }

            @Override
            public void onPrepared() {
                listener.onPrepared();
            }

            @Override
            public void onError() {
                listener.onError();
            }

            @Override
            public void onCompletion() {
                listener.onCompletion();
            }
        });
    }

    public void play(String url) {
        // paused is cleared and onLoading sent before startVideo, so the listener is already
        // loading when the view's first event arrives.
        paused = false;
        if (listener != null) {
            listener.onLoading();
        }
        videoView.startVideo(url);
    }

    public void pause() {
        paused = true;
        videoView.pause();
        videoView.cancelCheck();
    }

    public void resume() {
        paused = false;
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    /** Drops the current recording. */
    public void reset() {
        paused = false;
        videoView.resetUri();
    }

    public void onPause() {
        videoView.onPause();
    }

    public void onResume() {
        videoView.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        videoView.onSaveInstanceState(outState);
    }
}
