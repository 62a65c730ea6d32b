/*
 * Builds a layered view: for a video ad with a play URL, a VideoView sits underneath and the cover
 * image is added on top. The VideoView callbacks mark the video prepared, hide the cover on the
 * first frame, loop or finish, and pass errors on. start() acts only once the video is prepared,
 * or at once for an image ad, and posts a progress tick that repeats itself on the main thread.
 * release() sets a flag that start and the tick both check, which ends the player for good.
 */
package video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

import ad.model.AdItem;

/**
 * The creative of an ad page: a video ad plays its video (cover image until the first frame), an
 * image ad shows its image. The listener hears prepare, start, progress (every 250 ms), end,
 * volume and errors. With autoStart the video starts once prepared and an image ad counts as
 * started when it is put on screen. The meaning of create()'s other two flags and of its ratio
 * could not be read from the callers, so they are accepted and not used.
 */
public class VideoPlayer2 extends FrameLayout {
    /**
     * Period of progressTick; each tick re-posts itself, so progress reaches the listener about
     * four times a second while playing.
     */
    private static final long PROGRESS_MS = 250;

    private final AdItem adItem;
    private final PlayerListener listener;
    private final boolean autoStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final QYNiceImageView coverView;
    /**
     * Stays null for an image ad or a video ad without a play URL; every video path checks for it.
     */
    private VideoView videoView;
    /**
     * The MediaPlayer handed to onPrepared, kept only to set the volume; it is null before
     * preparation and after release.
     */
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * Makes onStarted fire once per player, however many times playback resumes.
     */
    private boolean started;
    /**
     * Nothing clears this flag, so a released player does not start again.
     */
    private boolean released;
    private boolean muted;
    /**
     * loopCount is the total number of plays wanted; loopsPlayed counts the finished ones and is
     * never reset.
     */
    private int loopCount;
    private int loopsPlayed;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Reports only while the video is playing, so a paused video sends no progress even
            // though the tick keeps running.
            if (videoView != null && videoView.isPlaying() && listener != null) {
                listener.onProgress(adItem, videoView.getCurrentPosition(), videoView.getDuration());
            }
            if (!released) {
                handler.postDelayed(this, PROGRESS_MS);
            }
        }
    };

    public static VideoPlayer2 create(Context context, AdItem adItem, QyAdSlot adSlot, boolean autoStart,
                                      boolean option2, boolean option3, float ratio, PlayerListener listener) {
        return new VideoPlayer2(context, adItem, autoStart, listener);
    }

    private VideoPlayer2(Context context, AdItem adItem, boolean autoStart, PlayerListener listener) {
        super(context);
        this.adItem = adItem;
        this.autoStart = autoStart;
        this.listener = listener;
        // A video ad without a play URL falls through to the image-only path and shows just its
        // cover.
        if (adItem.isVideoAd() && !TextUtils.isEmpty(adItem.getPlayUrl())) {
            videoView = new VideoView(context);
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    prepared = true;
                    // Applied here because a setMute call before preparation had no MediaPlayer to
                    // act on.
                    applyVolume();
                    if (VideoPlayer2.this.listener != null) {
                        VideoPlayer2.this.listener.onPrepared(VideoPlayer2.this.adItem);
                    }
                    // released is checked because preparation can finish after release.
                    if (VideoPlayer2.this.autoStart && !released) {
                        start();
                    }
                }
            });
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // The cover was added later, so it lies over the video; it is hidden only
                        // once a frame is really drawn.
                        coverView.setVisibility(GONE);
                        if (VideoPlayer2.this.listener != null) {
                            VideoPlayer2.this.listener.onRenderingStart(VideoPlayer2.this.adItem);
                        }
                    }
                    // Returning false leaves the info event unhandled here, so VideoView can still
                    // react to it.
                    return false;
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    loopsPlayed++;
                    // Example: with loopCount 2, the first completion makes loopsPlayed 1, which
                    // is below 2, so the video restarts; the second makes it 2, so onCompleted
                    // fires. With 0 or less, onCompleted never fires.
                    if (loopCount <= 0 || loopsPlayed < loopCount) {
                        videoView.seekTo(0);
                        videoView.start();
                        return;
                    }
                    if (VideoPlayer2.this.listener != null) {
                        VideoPlayer2.this.listener.onCompleted(VideoPlayer2.this.adItem);
                    }
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (VideoPlayer2.this.listener != null) {
                        VideoPlayer2.this.listener.onError(VideoPlayer2.this.adItem, what, extra);
                    }
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own.
                    return true;
                }
            });
            videoView.setVideoURI(Uri.parse(adItem.getPlayUrl()));
        }
        // Created in both cases: for an image ad it is the creative itself, for a video it is the
        // cover.
        coverView = new QYNiceImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView.loadUrl(adItem.getCoverUrl());
    }

    /** Plays (or resumes) the video; for an image ad, reports the display as started once. */
    public void start() {
        if (released) {
            return;
        }
        if (videoView == null) {
            if (!started) {
                started = true;
                if (listener != null) {
                    listener.onStarted(adItem);
                }
            }
            return;
        }
        // Before preparation the call is dropped, not queued; with autoStart, onPrepared starts
        // the video instead.
        if (!prepared) {
            return;
        }
        videoView.start();
        // Removing the tick first keeps a single tick chain when start is called on a video that
        // is already running.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
        if (!started) {
            started = true;
            if (listener != null) {
                listener.onStarted(adItem);
            }
        }
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            start();
        } else if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /** Pauses a playing video or resumes a paused one; true when it is now paused. */
    public boolean togglePause() {
        if (videoView == null) {
            return false;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            return true;
        }
        start();
        return false;
    }

    public void setMute(boolean mute) {
        // The listener hears only real changes, but the volume is applied either way.
        boolean changed = muted != mute;
        muted = mute;
        applyVolume();
        if (changed && listener != null) {
            listener.onVolumeChanged(adItem, mute ? 0f : 1f);
        }
    }

    /** How many times the video plays; 0 or less loops until released. */
    public void setLoopCount(int count) {
        this.loopCount = count;
    }

    public void release() {
        released = true;
        handler.removeCallbacks(progressTick);
        if (videoView != null) {
            videoView.stopPlayback();
        }
        // Once this is cleared, later setMute calls skip setting the volume.
        mediaPlayer = null;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float volume = muted ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // The player was released meanwhile.
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An image ad has no preparation step, so autoStart takes effect when the view reaches the
        // window; a video waits for onPrepared.
        if (autoStart && videoView == null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the progress tick is removed here; a later start posts it again.
        handler.removeCallbacks(progressTick);
    }
}
