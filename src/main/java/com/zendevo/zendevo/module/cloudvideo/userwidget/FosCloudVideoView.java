package com.zendevo.zendevo.module.cloudvideo.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;

import java.util.HashMap;

/**
 * The player of cloud and message recordings: a VideoView that reports its state to a
 * PlaybackCallback, ticks the position (through onVideoSizeChanged(position, duration)) while
 * playing, mutes, changes speed (sound is dropped above 4x) and keeps its position across pause,
 * resume and a saved instance state.
 */
public class FosCloudVideoView extends VideoView {
    private static final String KEY_POSITION = "fos_cloud_video_position";
    private static final long TICK_MS = 500;

    /** Set when the last recording failed to play; the screens then don't resume it. */
    public static boolean PLAYERROR = false;

    private PlaybackCallback listener;
    private MediaPlayer mediaPlayer;
    private String url;
    private boolean muted;
    private boolean soundDropped;
    private float speed = 1f;
    private float startFraction = -1f;
    private int resumePosition = -1;
    private boolean checking;

    private final Runnable checker = new Runnable() {
        @Override
        public void run() {
            if (!checking) {
                return;
            }
            if (listener != null && isPlaying()) {
                listener.onVideoSizeChanged(getCurrentPosition(), getDuration());
            }
            postDelayed(this, TICK_MS);
        }
    };

    public FosCloudVideoView(Context context) {
        super(context);
        init();
    }

    public FosCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FosCloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                PLAYERROR = false;
                applyVolume();
                applySpeed();
                if (startFraction >= 0 && getDuration() > 0) {
                    seekTo((int) (getDuration() * startFraction));
                    startFraction = -1f;
                } else if (resumePosition > 0) {
                    seekTo(resumePosition);
                    resumePosition = -1;
                }
                if (listener != null) {
                    listener.onPrepared();
                }
                start();
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PLAYERROR = true;
                cancelCheck();
                if (listener != null) {
                    listener.onError();
                }
                return true;
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cancelCheck();
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        listener.onStop();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        listener.onStart();
                    }
                }
                return false;
            }
        });
    }

    public void setOnMoviePlayListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    /** Plays a recording from its URL, from the position set by setVideoPosition if any. */
    public void startVideo(String url) {
        this.url = url;
        PLAYERROR = false;
        if (listener != null) {
            listener.onStop();
        }
        setVideoURI(Uri.parse(url));
        checkerStart();
    }

    /** Where the next startVideo begins, as a fraction (0..1) of the recording. */
    public void setVideoPosition(float fraction) {
        startFraction = Math.max(0f, Math.min(1f, fraction));
    }

    /** Forgets the recording: nothing plays until the next startVideo. */
    public void resetUri() {
        cancelCheck();
        stopPlayback();
        url = null;
        mediaPlayer = null;
    }

    public void setUseController(boolean useController) {
        if (useController) {
            MediaController controller = new MediaController(getContext());
            controller.setAnchorView(this);
            setMediaController(controller);
        } else {
            setMediaController(null);
        }
    }

    public void setMute(boolean mute) {
        muted = mute;
        applyVolume();
    }

    /** Above 4x speed the sound is dropped. */
    public void changePlayerPlayAudioWay(boolean exceed4Speed) {
        soundDropped = exceed4Speed;
        applyVolume();
    }

    public void setDoubleSpeedValue(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applyVolume() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            float volume = muted || soundDropped ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            mediaPlayer = null;
        }
    }

    private void applySpeed() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (RuntimeException e) {
            // The stream does not take this speed; it keeps playing at the speed it has.
        }
    }

    @Override
    public void start() {
        super.start();
        checkerStart();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void stopPlayback() {
        cancelCheck();
        super.stopPlayback();
        mediaPlayer = null;
    }

    /** Starts the position tick. */
    public void checkerStart() {
        if (checking) {
            return;
        }
        checking = true;
        postDelayed(checker, TICK_MS);
    }

    /** Stops the position tick. */
    public void cancelCheck() {
        checking = false;
        removeCallbacks(checker);
    }

    /** The frame at the current position, or null when it can't be read. */
    public Bitmap snapVideoBitmap() {
        if (url == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    /** Keeps the position and pauses, when the screen goes to the background. */
    public void onPause() {
        if (isPlaying()) {
            resumePosition = getCurrentPosition();
            pause();
        }
        cancelCheck();
    }

    /** Goes on from where onPause left off. */
    public void onResume() {
        if (url == null) {
            return;
        }
        if (resumePosition > 0) {
            seekTo(resumePosition);
            resumePosition = -1;
        }
        start();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt(KEY_POSITION, getCurrentPosition());
        }
    }

    /** Stops and lets go of the player. */
    public void release() {
        resetUri();
        listener = null;
    }
}
