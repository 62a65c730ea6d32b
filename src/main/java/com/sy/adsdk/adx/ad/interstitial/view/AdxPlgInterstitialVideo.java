package com.sy.adsdk.adx.ad.interstitial.view;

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
 * The video of an interstitial ad, played muted through the SDK's media3 player once startPlay is
 * called; its start and end are told to the interstitial.
 */
public final class AdxPlgInterstitialVideo extends FrameLayout {
    private Runnable onPlayCompleteCallback;
    private Runnable onPlayStartCallback;
    private ExoMedia3Player player;
    private String url;

    public AdxPlgInterstitialVideo(Context context) {
        this(context, null);
    }

    public AdxPlgInterstitialVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayCompleteCallback(Runnable callback) {
        this.onPlayCompleteCallback = callback;
    }

    public void setOnPlayStartCallback(Runnable callback) {
        this.onPlayStartCallback = callback;
    }

    public void setDataSource(AdItem item) {
        url = item == null ? null : item.videoUrl;
    }

    public void startPlay() {
        if (url == null || url.length() == 0 || player != null) {
            return;
        }
        try {
            ExoMedia3PlayerHolder.instance.getValue().initPlayer(getContext().getApplicationContext());
            ExoMedia3Player p = new ExoMedia3Player(getContext().getApplicationContext());
            player = p;
            p.listener = new BasePlayer.Listener() {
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
            p.attachToLayout(this, AdViewAlign.Center);
            p.setVideoMute(true);
            p.setDataSource(url);
            p.play2();
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (player != null) {
            player.release2();
            player = null;
        }
        super.onDetachedFromWindow();
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
