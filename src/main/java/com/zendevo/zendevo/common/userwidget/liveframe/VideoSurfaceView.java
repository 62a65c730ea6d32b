package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ivyio.sdk.FrameData;
import com.zendevo.zendevo.constant.Constant;

/**
 * The surface a device's live video is drawn on. startDrawVideo ties it to a device session (the
 * SDK handle, and for a two-lens camera which lens), stopPlay ends that, clearDisplay blanks it to
 * black. While drawing, a thread takes the stream's frames from the SDK (each a picture, decoded
 * here) and shows them. The last drawn frame can be taken as a snapshot. The screen is told when
 * the first frame of a stream is shown and when the stream timed out; each callback has an empty
 * default so a screen overrides only those it needs.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface VideoSurfaceExtendsListener {
        default void TimeOutReconnect() {
        }

        default void liveVideoFirstFramePlay(Bitmap frame) {
        }

        default void liveVideoFirstFramePlay(Bitmap frame, boolean secondLens) {
        }

        default void liveVideoFirstFramePlay(FrameData frame) {
        }

        default void liveVideoFirstFramePlay(FrameData frame, boolean secondLens) {
        }

        default void onVideoDataPosition(Constant.VIDEO_DATA_POSITION position) {
        }

        default void liveVideoFrameWH(int width, int height) {
        }
    }

    protected VideoSurfaceExtendsListener listener;
    protected int handle = -1;
    protected int channel;
    protected boolean binocular;
    protected boolean secondLens;
    protected volatile boolean drawing;
    protected Bitmap lastFrame;
    protected long bytesPerSecond;
    private boolean surfaceReady;
    /** A recorder's channel (startDrawVideo(handle, channel)) rather than a camera's own stream. */
    private boolean recorderChannel;
    private Thread frameThread;
    /** False while a frame waits on the main thread: the next one is taken only after it is shown. */
    private volatile boolean frameShown = true;
    /** True until the first frame of the latest started stream has been taken. */
    private final java.util.concurrent.atomic.AtomicBoolean firstPending = new java.util.concurrent.atomic.AtomicBoolean(true);
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public VideoSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setVideoSurfaceExtendsListener(VideoSurfaceExtendsListener listener) {
        this.listener = listener;
    }

    public void startDrawVideo(int handle) {
        startDrawVideo(handle, false, false);
    }

    /** binocular: the camera has two lenses; secondLens: this surface shows the second one. */
    public void startDrawVideo(int handle, boolean binocular, boolean secondLens) {
        this.handle = handle;
        this.binocular = binocular;
        this.secondLens = secondLens;
        this.channel = 0;
        this.recorderChannel = false;
        drawing = true;
        startFrames();
    }

    /** A channel of an NVR or base station (handle is the recorder's or station's session). */
    public void startDrawVideo(int handle, int channel) {
        this.channel = channel;
        this.recorderChannel = true;
        this.handle = handle;
        this.binocular = false;
        this.secondLens = false;
        drawing = true;
        startFrames();
    }

    /** Starts the thread that takes frames from the SDK while drawing (one per surface). */
    private synchronized void startFrames() {
        firstPending.set(true);
        if (frameThread != null && frameThread.isAlive()) {
            return;
        }
        frameThread = new Thread(this::takeFrames, "VideoSurfaceView-frames");
        frameThread.setDaemon(true);
        frameThread.start();
    }

    private void takeFrames() {
        com.ivyio.sdk.IvyIoInteger size = new com.ivyio.sdk.IvyIoInteger(0);
        long second = System.currentTimeMillis();
        long bytes = 0;
        while (drawing) {
            if (!frameShown) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            FrameData frame = new FrameData();
            int result = recorderChannel
                    ? com.fossdk.sdk.nvr.FosNVRJNI.GetVideoData(handle, channel, frame, size)
                    : com.fossdk.sdk.ipc.FosSdkJNI.GetVideoData(handle, frame, size);
            if (result == 0 && frame.data != null) {
                bytes += frame.dataLen;
                if (System.currentTimeMillis() - second >= 1000) {
                    bytesPerSecond = bytes;
                    bytes = 0;
                    second = System.currentTimeMillis();
                }
                final boolean firstFrame = firstPending.getAndSet(false);
                frameShown = false;
                mainHandler.post(() -> showFrame(frame, firstFrame));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Decodes and shows a frame on the surface; for the first one of a stream the screen is told. */
    private void showFrame(FrameData frame, boolean firstFrame) {
        frameShown = true;
        Bitmap bitmap = drawing ? android.graphics.BitmapFactory.decodeByteArray(frame.data, 0, frame.dataLen) : null;
        if (bitmap == null) {
            return;
        }
        lastFrame = bitmap;
        if (surfaceReady) {
            Canvas canvas = getHolder().lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(bitmap, null, new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
        if (firstFrame && listener != null) {
            listener.liveVideoFrameWH(bitmap.getWidth(), bitmap.getHeight());
            if (secondLens) {
                listener.liveVideoFirstFramePlay(frame, true);
            } else {
                listener.liveVideoFirstFramePlay(frame);
            }
        }
    }

    public boolean isDrawing() {
        return drawing;
    }

    public void stopPlay() {
        drawing = false;
        bytesPerSecond = 0;
    }

    /** Blanks the surface to black and forgets the last frame. */
    public void clearDisplay() {
        lastFrame = null;
        if (!surfaceReady) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    public void release() {
        stopPlay();
        clearDisplay();
        listener = null;
        handle = -1;
    }

    /** A copy of the last frame shown, or null before the first frame. */
    public Bitmap getFrameBitmap(boolean forSnapshot) {
        return lastFrame == null ? null : lastFrame.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Whether what is shown is black (no frame yet, or a frame whose sampled pixels are all black). */
    public boolean isBlackFrame() {
        if (lastFrame == null) {
            return true;
        }
        int stepX = Math.max(1, lastFrame.getWidth() / 8);
        int stepY = Math.max(1, lastFrame.getHeight() / 8);
        for (int x = 0; x < lastFrame.getWidth(); x += stepX) {
            for (int y = 0; y < lastFrame.getHeight(); y += stepY) {
                if ((lastFrame.getPixel(x, y) & 0x00FFFFFF) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The stream's data rate, bytes per second. */
    public long getCurrFlowValue() {
        return bytesPerSecond;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
