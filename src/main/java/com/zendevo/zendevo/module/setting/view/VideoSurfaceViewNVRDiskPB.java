package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import callback.FrameDataListener;

/**
 * The surface an NVR's hard-disk recording is played on. It holds the NVR session (SDK handle and
 * channel), whether playback is stopped, and the time stamp of the frame shown (-1 until the
 * device's stream delivers one); the screen hears the end of the stream (onFrameDataFinish)
 * through FrameDataListener.
 */
public class VideoSurfaceViewNVRDiskPB extends SurfaceView implements SurfaceHolder.Callback {
    private FrameDataListener frameListener;
    private int sdkHandler = -1;
    private int channel;
    private boolean stopped = true;
    private long framePts = -1;

    public VideoSurfaceViewNVRDiskPB(Context context) {
        this(context, null);
    }

    public VideoSurfaceViewNVRDiskPB(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setSdkHandler(int handle) {
        sdkHandler = handle;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setOnFrameDataChangeListener(FrameDataListener listener) {
        frameListener = listener;
    }

    /** Starts showing the channel's playback stream. */
    public void startPlay() {
        stopped = false;
        framePts = -1;
    }

    /** Stops (true) or lets go on (false); stopping blanks the surface and ends the stream for the screen. */
    public void setStopped(boolean stopped) {
        boolean wasRunning = !this.stopped;
        this.stopped = stopped;
        if (stopped) {
            framePts = -1;
            clearSurface();
            if (wasRunning && frameListener != null) {
                frameListener.onFrameDataFinish();
            }
        }
    }

    /** The time stamp (milliseconds) of the frame shown, -1 before the first. */
    public long getFramePTS() {
        return framePts;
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
