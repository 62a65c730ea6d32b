package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface an SD-card recording is played on. It keeps the playback session the screens drive:
 * the device handle, whether it runs or is paused, the frame count and the time stamp (PTS) of the
 * frame shown, the total, and a pending seek. The frames themselves come from the device SDK's
 * playback stream; the screens read the position back through getPTS and getCurrFrameCount. A
 * failed playback is told to the PlayStateListener.
 */
public class SDVideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /** Hears a playback that started or failed, and the buffering progress. */
    public interface PlayStateListener {
        void onPlayFail();

        default void onPlayStart() {
        }

        default void onPlayEnd() {
        }

        default void onBufferProgress(int progress) {
        }
    }

    /** Milliseconds between two frames of the recording, set by the screens from its length. */
    public static long frameInterval = 40;

    /** The device session handle the recording is read from. */
    public int handlerNo = -1;
    /** Set while a seek is on its way to the device. */
    public boolean seekPending;

    private PlayStateListener listener;
    private boolean ivyDevice;
    private boolean playing;
    private boolean paused;
    private int mode;
    private Long pts;
    private long currFrameCount;
    private long totalFrameCount;
    private long rangeStart;
    private long rangeEnd;

    public SDVideoSurfaceView(Context context) {
        this(context, null);
    }

    public SDVideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPlayFail(PlayStateListener listener) {
        this.listener = listener;
    }

    /** 0 fits the picture to the view; other modes fill it. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Starts playing the recording of the session already set in handlerNo. */
    public void startPlayback(boolean ivyDevice) {
        startPlayback(ivyDevice, handlerNo);
    }

    public void startPlayback(boolean ivyDevice, int handle) {
        this.ivyDevice = ivyDevice;
        this.handlerNo = handle;
        playing = true;
        paused = false;
        seekPending = false;
        if (listener != null) {
            if (handle < 0) {
                listener.onPlayFail();
            } else {
                listener.onPlayStart();
            }
        }
    }

    /** Starts playing the part of the recording between start and end (milliseconds). */
    public void startPlayback(boolean ivyDevice, int handle, long start, long end) {
        rangeStart = start;
        rangeEnd = end;
        pts = start;
        startPlayback(ivyDevice, handle);
    }

    public void pausePlayback(boolean ivyDevice) {
        this.ivyDevice = ivyDevice;
        paused = true;
    }

    public void resumePlayback(boolean ivyDevice) {
        this.ivyDevice = ivyDevice;
        paused = false;
    }

    /** Ends the playback and blanks the surface. */
    public void stopPlay() {
        if (playing && listener != null) {
            listener.onPlayEnd();
        }
        playing = false;
        paused = false;
        seekPending = false;
        pts = null;
        currFrameCount = 0;
        clearSurface();
    }

    /** A seek has been answered: playback goes on from the new position. */
    public void resetAfterSeek() {
        seekPending = false;
        paused = false;
    }

    /** The time stamp of the frame shown, in milliseconds; 0 before the first frame. */
    public long getPTS() {
        return pts == null ? rangeStart : pts;
    }

    /** Sets the time stamp of the frame shown; null forgets it. */
    public void setPTS(Long pts) {
        this.pts = pts;
    }

    public long getCurrFrameCount() {
        return currFrameCount;
    }

    public void setCurrFrameCount(long count) {
        currFrameCount = count;
        pts = rangeStart + count * frameInterval;
    }

    public void setTotalFrameCount(long total) {
        totalFrameCount = total;
    }

    /** Whether the whole recording has been received (the frame count reached the total). */
    public boolean isReceiveFinished() {
        return totalFrameCount > 0 && currFrameCount >= totalFrameCount
                || rangeEnd > 0 && pts != null && pts >= rangeEnd;
    }

    private void clearSurface() {
        SurfaceHolder holder = getHolder();
        if (holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        clearSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
