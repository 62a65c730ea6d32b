/*
 * Swaps the image creative for a video player and keeps the mute state, volume icon and player in
 * step. setMainCreative needs bind to have set the slot and listener; it reads the initial mute
 * state from the slot and builds a player whose callbacks report progress, render start,
 * completion and errors to the ad listener. buildViews then finds the volume icon made by the base
 * class and shows the matching image. Taps on that icon toggle mute, and player volume changes are
 * reflected back into the icon and flag.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import ad.model.AdItem;
import com.norvabex.sspsdk.R;
import video.PlayerListener;
import video.VideoPlayer2;

class FullScreenVideoAdView extends FullScreenAdView {
    /**
     * Found only after the base buildViews runs, so mute and unmute need buildViews to have run.
     */
    private ImageView volumeIcon;
    private VideoPlayer2 videoPlayer;
    /**
     * Starts from the slot's mute setting and is applied to the player again on prepare and on
     * render start.
     */
    private boolean muted;

    public FullScreenVideoAdView(Context context) {
        super(context);
    }

    @Override
    void buildViews() {
        super.buildViews();

        // The icon image is set to match the current mute state, since the base class always
        // starts with the muted image.
        volumeIcon = findViewById(R.id.qy_full_screen_ad_video_volume);
        if (volumeIcon != null) {
            volumeIcon.setImageResource(
                    muted ? R.drawable.qy_ic_volume_off_with_bg :
                            R.drawable.qy_ic_volume_on_with_bg);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }

        // Each volume-icon press flips the player, the icon and the flag together.
        if (v.getId() == R.id.qy_full_screen_ad_video_volume) {
            if (muted) {
                videoPlayer.setMute(false);
                volumeIcon.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
                muted = false;
            } else {
                videoPlayer.setMute(true);
                volumeIcon.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
                muted = true;
            }

            // Do not bubbling touch event.
            return true;
        }

        // All other views, such as the close icon, go through the base class logic.
        return super.onTouch(v, event);
    }

    /**
     * Creates the video player as the main creative and sets the width/height ratio.
     *
     * @param videoView not used.
     * @param ratio     width / height
     */
    @Override
    void setMainCreative(ImageView videoView, float ratio) {
        // The ImageView argument is ignored; only the ratio is kept.
        aspectRatio = ratio;
        muted = adSlot.isMute();

        PlayerListener playerListener = new PlayerListener() {
            @Override
            public void onProgress(AdItem adItem, long current, long total) {
                // Only the total duration is passed on; the current position is dropped.
                adListener.onVideoProgress(total);
            }

            @Override
            public void onPrepared(AdItem adItem) {

                // The slot's mute setting is applied before playback starts.
                videoPlayer.setMute(muted);
                videoPlayer.start();
            }

            @Override
            public void onStarted(AdItem adItem) {
                try {
                    videoStarted = true;
                    // Shows the volume icon and hides the title unless titleHidden is set; any
                    // exception, such as a null lookup before buildViews has added these views, is
                    // ignored.
                    findViewById(R.id.qy_full_screen_ad_video_volume)
                            .setVisibility(VISIBLE);
                    if (!titleHidden) {
                        findViewById(R.id.qy_full_screen_ad_title).setVisibility(INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onRenderingStart(AdItem adItem) {

                videoPlayer.setMute(muted);

                // Reuses onStarted so the same view changes happen on the first rendered frame.
                onStarted(adItem);
                adListener.onVideoRenderStart();
            }

            @Override
            public void onCompleted(AdItem adItem) {
                adListener.onVideoCompleted();
            }

            @Override
            public void onVolumeChanged(AdItem adItem, float volume) {
                // Acts only when the player's volume disagrees with the flag, e.g. volume 0.5
                // while muted unmutes, and 0 while unmuted mutes.
                if (volume > 0 && muted) {
                    unmute(FullScreenVideoAdView.this);
                } else if (volume <= 0 && !muted) {
                    mute(FullScreenVideoAdView.this);
                }
            }

            @Override
            public void onError(AdItem adItem, int what, int ext) {
                adListener.onError("media player error, what:" + what + ";ext:" + ext);
            }
        };

        videoPlayer = VideoPlayer2.create(getContext(), adInfo, adSlot, true,
                false, false, 1f, playerListener);
        // The video plays once, without looping.
        videoPlayer.setLoopCount(1);
        videoPlayer.setId(R.id.qy_interstitial_main_creative);

        mainCreativeView = videoPlayer;
        // This second setId replaces the first, so the player ends up with the full-screen main
        // creative id.
        mainCreativeView.setId(R.id.qy_full_screen_main_creative);
    }

    /**
     * Static helpers let the anonymous listener change the player, the icon and the flag together.
     */
    static void mute(FullScreenVideoAdView fullScreenVideoAdView) {
        fullScreenVideoAdView.videoPlayer.setMute(true);
        fullScreenVideoAdView.volumeIcon.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
        fullScreenVideoAdView.muted = true;
    }

    static void unmute(FullScreenVideoAdView fullScreenVideoAdView) {
        fullScreenVideoAdView.videoPlayer.setMute(false);
        fullScreenVideoAdView.volumeIcon.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
        fullScreenVideoAdView.muted = false;
    }
}
