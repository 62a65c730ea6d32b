package com.zendevo.zendevo.module.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoInteger;

/**
 * The surface an SD-card recording is played on. It keeps the playback session the screens drive:
 * the device handle, whether it runs or is paused, the frame count and the time stamp (PTS) of the
 * frame shown, the total, and a pending seek. While it plays (not paused, no seek pending) a
 * thread takes the frames of the device SDK's playback stream (FosSdkJNI.GetVideoPBData, one each
 * frameInterval) and the surface draws them; the first one ends the loading (buffered 100 %). The
 * screens read the position back through getPTS and getCurrFrameCount. A failed playback is told
 * to the PlayStateListener, and so is the recording's end (no frame after the last, onPlayEnd).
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
    public volatile boolean seekPending;

    private PlayStateListener listener;
    private boolean ivyDevice;
    private volatile boolean playing;
    private volatile boolean paused;
    private int mode;
    private Long pts;
    private long currFrameCount;
    private long totalFrameCount;
    private long rangeStart;
    private long rangeEnd;
    /** Counts the playbacks started, so a frame thread of an earlier one stops. */
    private volatile int session;
    private boolean surfaceReady;
    /** False while a frame waits on the main thread to be shown. */
    private volatile boolean frameShown = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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
        if (handle < 0) {
            if (listener != null) {
                listener.onPlayFail();
            }
            return;
        }
        final int current = ++session;
        frameShown = true;
        Thread frames = new Thread(() -> takeFrames(current, handle), "SDVideoSurfaceView-frames");
        frames.setDaemon(true);
        frames.start();
    }

    /** Takes the playback's frames while this playback runs; the next one only after the last is shown; the end is told once. */
    private void takeFrames(int current, int handle) {
        IvyIoInteger size = new IvyIoInteger(0);
        boolean first = true;
        boolean ended = false;
        while (playing && session == current) {
            if (frameShown && !paused && !seekPending) {
                FrameData frame = new FrameData();
                if (FosSdkJNI.GetVideoPBData(handle, frame, size) == 0 && frame.data != null) {
                    final boolean firstFrame = first;
                    first = false;
                    ended = false;
                    frameShown = false;
                    mainHandler.post(() -> showFrame(current, frame, firstFrame));
                } else if (!first && !ended) { // the device has no frame after the last: the recording's end
                    ended = true;
                    mainHandler.post(() -> {
                        if (playing && session == current && listener != null) {
                            listener.onPlayEnd();
                        }
                    });
                }
            }
            try {
                Thread.sleep(Math.max(frameInterval, 10));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Draws a frame and moves the position on to it; the first one tells the screen the picture shows. */
    private void showFrame(int current, FrameData frame, boolean firstFrame) {
        frameShown = true;
        if (!playing || session != current) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(frame.data, 0, frame.dataLen);
        if (bitmap == null) {
            return;
        }
        currFrameCount++;
        pts = frame.pts;
        if (surfaceReady) {
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(bitmap, null, place(bitmap, canvas), null);
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
        if (firstFrame && listener != null) {
            listener.onPlayStart();
            listener.onBufferProgress(100);
        }
    }

    /** Mode 0: the picture fitted into the canvas, centred, in its own proportions; other modes: the whole canvas. */
    private Rect place(Bitmap bitmap, Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (mode != 0) {
            return new Rect(0, 0, width, height);
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.round(bitmap.getWidth() * scale);
        int h = Math.round(bitmap.getHeight() * scale);
        return new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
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
        return pts == null ? 0 : pts;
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
        surfaceReady = true;
        clearSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
