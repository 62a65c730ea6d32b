package com.sy.adsdk.adx.ad.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sy.adsdk.adx.ad.splash.view.AdxPlgSplashVideoView;
import com.sy.adsdk.core.AdItem;

/**
 * The video of an interstitial ad, played muted by the SDK's ad video view (the splash's) once
 * startPlay is called; its start and end are told to the interstitial.
 */
public final class AdxPlgInterstitialVideo extends FrameLayout {
    private final AdxPlgSplashVideoView video;
    private AdItem item;

    public AdxPlgInterstitialVideo(Context context) {
        this(context, null);
    }

    public AdxPlgInterstitialVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new AdxPlgSplashVideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayCompleteCallback(Runnable callback) {
        video.setOnPlayCompleteCallback(callback);
    }

    public void setOnPlayStartCallback(Runnable callback) {
        video.setOnPlayStartCallback(callback);
    }

    public void setDataSource(AdItem item) {
        this.item = item;
    }

    /** Hands the ad's video to the player view, which plays it while it is shown. */
    public void startPlay() {
        video.setDataSource(item);
    }
}
