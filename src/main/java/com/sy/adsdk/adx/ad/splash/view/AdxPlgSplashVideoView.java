/*
 * Plays a video ad through a media3 player that is made on demand. start runs only once a URL is
 * set and the view is attached, whichever happens last. Detaching the view releases the player,
 * and attaching it again starts a new one. Start, completion and failure are told through optional
 * Runnable callbacks.
 */
package com.sy.adsdk.adx.ad.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sy.adsdk.api.internal.AdViewAlign;
import com.sy.adsdk.core.AdItem;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.BasePlayer;
import com.sy.adsdk.core.ExoMedia3Player;
import com.sy.adsdk.core.ExoMedia3PlayerHolder;
import com.sy.adsdk.core.PlayerState;

/**
 * The video of a splash ad, played muted through the SDK's media3 player (reading through its
 * video cache); start, end and failure are told to the splash.
 */
public final class AdxPlgSplashVideoView extends FrameLayout {
    private Runnable onPlayCompleteCallback;
    private Runnable onPlayStartCallback;
    private Runnable onPlayErrorCallback;
    private ExoMedia3Player player;
    private String url;

    public AdxPlgSplashVideoView(Context context) {
        this(context, null);
    }

    public AdxPlgSplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayCompleteCallback(Runnable callback) {
        this.onPlayCompleteCallback = callback;
    }

    public void setOnPlayStartCallback(Runnable callback) {
        this.onPlayStartCallback = callback;
    }

    public void setOnPlayErrorCallback(Runnable callback) {
        this.onPlayErrorCallback = callback;
    }

    public void setDataSource(AdItem item) {
        // A null item clears the URL, so start will not create a player for it.
        url = item == null ? null : item.videoUrl;
        // When the view is not attached yet, onAttachedToWindow starts playback later instead.
        if (isAttachedToWindow()) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is released and set to null, so the guard in start lets a new one be created
        // when the view is attached again.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDetachedFromWindow();
    }

    private void start() {
        // Nothing happens without a URL or while a player exists, so a second setDataSource during
        // playback does not switch the video.
        if (url == null || url.length() == 0 || player != null) {
            return;
        }
        try {
            // The shared holder's player setup runs before each new player is built; both use the
            // application context.
            ExoMedia3PlayerHolder.instance.getValue().initPlayer(getContext().getApplicationContext());
            ExoMedia3Player p = new ExoMedia3Player(getContext().getApplicationContext());
            player = p;
            p.listener = new BasePlayer.Listener() {
                // The start callback fires once per player, even if Playing is reached again
                // later; Completed is passed on each time it arrives.
                private boolean started;

                @Override
                public void onStateChanged(PlayerState state) {
                    if (state == PlayerState.Playing && !started) {
                        started = true;
                        run(onPlayStartCallback);
                    } else if (state == PlayerState.Completed) {
                        run(onPlayCompleteCallback);
                    }
                }

                @Override
                public void onProgress(long positionMs, long durationMs) {
                }
            };
            // The player is attached to this view and muted, its source is set, and then playback
            // begins.
            p.attachToLayout(this, AdViewAlign.Center);
            p.setVideoMute(true);
            p.setDataSource(url);
            p.play();
        } catch (Throwable t) {
            AdLog.logException(t);
            run(onPlayErrorCallback);
        }
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
