package com.zendevo.zendevo.common.userwidget.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The player of the guide videos (how to install or reset a device). It keeps the MediaPlayer of
 * the prepared video so its sound can be turned off and on.
 */
public class VideoPlayer extends VideoView {
    private MediaPlayer mediaPlayer;
    private boolean mute;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called when the video is prepared: from now on the sound follows setMute. */
    public void initMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
        setMute(mute);
    }

    public void initMediaPlayer() {
        mediaPlayer = null;
    }

    public boolean isVideoPlaying() {
        return isPlaying();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) {
            try {
                float volume = mute ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                mediaPlayer = null;
            }
        }
    }

    public void release() {
        stopPlayback();
        mediaPlayer = null;
    }
}
