/*
 * Shows the phone camera's preview in a TextureView, runs android.media.FaceDetector on sampled
 * frames, and draws the face outlines in a FaceRectView layered on top. openCamera opens the
 * camera and setupPreview configures it; the preview starts only once both the camera and the
 * SurfaceTexture exist, whichever is ready last. onPreviewFrame keeps the newest NV21 frame and,
 * after startDetection, throttles frames by intervalMs and hands one copy at a time to a
 * HandlerThread. detect converts that copy to an upright bitmap, finds faces and posts the
 * outlines and the listener calls back to the main thread. stopPreview closes the camera; release
 * also ends the worker thread.
 */
package com.zendevo.zendevo.module.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import log.Logger2;

/**
 * The phone's front camera preview with face detection, for taking a family member's face photo.
 * Frames are checked every DetectConfig.intervalMs on a worker thread with android.media's
 * FaceDetector; found faces are outlined by the FaceRectView on top of the preview and handed to
 * the FramePreviewListener. With autoCapture, the first frame with a face is offered to
 * onCapture and detection stops when the listener takes it (returns true).
 */
@SuppressWarnings("deprecation")
public class FaceDetectView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    private static final String TAG = "FaceDetectView";
    /**
     * Caps both the FaceDetector's search and the size of the array it fills.
     */
    private static final int MAX_FACES = 3;

    /** Told of each checked frame and of a frame offered for capture. */
    public interface FramePreviewListener {
        /** A checked frame and the faces in it (possibly none); false stops detection. */
        boolean onFrame(Bitmap bmp, FaceDetector.Face[] faces);

        /** With autoCapture, a frame with a face; true takes it and stops detection. */
        boolean onCapture(Bitmap bitmap);
    }

    /** How detection runs. */
    public static class DetectConfig {
        /** 0: any camera; 1: the front camera. */
        public int mode = 1;
        public boolean autoCapture;
        /** Time between two checked frames. */
        public long intervalMs = 200;
        /** Frames are scaled by this before detection (smaller is faster). */
        public float scale = 1.f;
        /** Without a face for this long, the outlines are cleared. */
        public long timeoutMs = 2000;
        /** Faces must move a little between frames before one is offered for capture. */
        public boolean enableLiveness;
        /** Detection stops by itself after this long; 0 for never. */
        public long maxDurationMs;
    }

    /** Draws the outlines of the detected faces over the preview. */
    public static class FaceRectView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Held in this view's coordinates, already scaled from the detection bitmap by detect.
         */
        private final List<RectF> rects = new ArrayList<>();

        public FaceRectView(Context context) {
            super(context);
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        /**
         * Called from the main-thread runnable in detect; the list is copied into rects before the
         * redraw.
         */
        void setRects(List<RectF> faces) {
            rects.clear();
            rects.addAll(faces);
            invalidate();
        }

        public void clear() {
            rects.clear();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (RectF r : rects) {
                canvas.drawRect(r, paint);
            }
        }
    }

    private final TextureView textureView;
    private final FaceRectView faceRectView;
    private final DetectConfig detectConfig = new DetectConfig();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FramePreviewListener listener;

    /**
     * cameraId stays -1 until openCamera picks a camera; mirrored and displayOrientation come from
     * that camera's info and drive the rotation in toBitmap.
     */
    private Camera camera;
    private int cameraId = -1;
    private int displayOrientation;
    private boolean mirrored;
    /**
     * Read back from the camera in setupPreview and 0 until then, which makes toBitmap return
     * null.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Set by onSurfaceTextureAvailable, or by setupPreview when the texture is already available;
     * cleared when the surface is destroyed.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Prevents startPreviewIfReady from starting the preview twice.
     */
    private boolean previewing;

    private HandlerThread detectThread;
    private Handler detectHandler;
    /**
     * Written on the main thread and in the camera callback, and read in both places, hence
     * volatile.
     */
    private volatile boolean detecting;
    /**
     * Holds the newest frame for getCurrentBitmap, which may run on another thread.
     */
    private volatile byte[] latestFrame;
    /**
     * True from posting a frame until detect finishes, so at most one frame is queued or being
     * checked; frames that arrive meanwhile are skipped, not queued.
     */
    private volatile boolean detectBusy;
    /**
     * detectStart anchors maxDurationMs, lastFaceTime anchors timeoutMs, lastCheckTime throttles
     * by intervalMs, and lastFaceCenter is the previous face centre for the liveness check;
     * startDetection resets all four.
     */
    private long detectStart;
    private long lastFaceTime;
    private long lastCheckTime;
    private PointF lastFaceCenter;

    public FaceDetectView(Context context) {
        this(context, null);
    }

    public FaceDetectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        faceRectView = new FaceRectView(context);
        addView(faceRectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preview is shown square across the full width when the height is not fixed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1080 with a WRAP_CONTENT height is measured as 1080×1080; an EXACTLY
        // height is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFramePreViewListener(FramePreviewListener listener) {
        this.listener = listener;
    }

    public DetectConfig getDetectConfig() {
        return detectConfig;
    }

    public FaceRectView getFaceRectView() {
        return faceRectView;
    }

    /** True while the camera is open. */
    public boolean isRunning() {
        return camera != null;
    }

    /** Opens the front camera (or the first one when there is none). */
    public void openCamera() {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        // Picks the first front-facing camera.
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        // Without a front camera, camera 0 is used; with no camera at all, nothing is opened.
        if (cameraId < 0 && count > 0) {
            cameraId = 0;
        }
        if (cameraId < 0) {
            return;
        }
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened; the view
            // then stays without a camera and isRunning returns false.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "open camera: " + e.getMessage());
            camera = null;
            return;
        }
        Camera.getCameraInfo(cameraId, info);
        // Only a front camera is mirrored; toBitmap flips its frames so they match the mirrored
        // preview.
        mirrored = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        displayOrientation = orientationFor(info);
        camera.setDisplayOrientation(displayOrientation);
    }

    /**
     * The display-orientation formula for the old Camera API. Example: a front camera with
     * orientation 270 at ROTATION_0 gives (360 - 270 % 360) % 360 = 90; a back camera with
     * orientation 90 at ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
     */
    private int orientationFor(Camera.CameraInfo info) {
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** Chooses the preview size and starts the preview once the surface exists. */
    public void setupPreview() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            Camera.Size best = null;
            // Example: of 1920×1080, 1280×720 and 640×480, 1920 is too wide and 1280×720 wins by
            // area.
            for (Camera.Size s : params.getSupportedPreviewSizes()) {
                // The largest size up to 1280 wide keeps detection quick.
                if (s.width <= 1280 && (best == null || s.width * s.height > best.width * best.height)) {
                    best = s;
                }
            }
            if (best != null) {
                params.setPreviewSize(best.width, best.height);
            }
            // NV21 is the format that toBitmap hands to YuvImage.
            params.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            // Read back from the camera so previewWidth and previewHeight match the size the
            // frames actually carry.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        } catch (RuntimeException e) {
            Logger2.error(TAG, "setupPreview: " + e.getMessage());
        }
        if (surfaceTexture == null && textureView.isAvailable()) {
            surfaceTexture = textureView.getSurfaceTexture();
        }
        startPreviewIfReady();
    }

    private void startPreviewIfReady() {
        // Called from both setupPreview and onSurfaceTextureAvailable, so the preview starts when
        // the later of the two finds both camera and texture.
        if (camera == null || surfaceTexture == null || previewing) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            // Each preview frame is delivered to onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            Logger2.error(TAG, "startPreview: " + e.getMessage());
        }
    }

    /** Starts checking frames on the worker thread. */
    public void startDetection() {
        // The worker thread is created once and survives stopPreview; only release quits it, and
        // calling this again just restarts the timers.
        if (detectThread == null) {
            detectThread = new HandlerThread("face-detect");
            detectThread.start();
            detectHandler = new Handler(detectThread.getLooper());
            detectBusy = false;
        }
        detecting = true;
        detectStart = System.currentTimeMillis();
        lastFaceTime = detectStart;
        // A lastCheckTime of 0 lets the very next frame be checked.
        lastCheckTime = 0;
        lastFaceCenter = null;
    }

    /** Stops detection and the preview, and closes the camera. */
    public void stopPreview() {
        detecting = false;
        if (camera != null) {
            try {
                // The callback is removed before stopping, so no frame arrives for a released
                // camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                Logger2.error(TAG, "stopPreview: " + e.getMessage());
            }
            camera.release();
            camera = null;
        }
        previewing = false;
        // getCurrentBitmap returns null until new frames arrive.
        latestFrame = null;
    }

    /** Stops everything, including the worker thread. */
    public void release() {
        stopPreview();
        if (detectThread != null) {
            // quitSafely lets a detection already queued finish; its posted result then returns
            // early because detecting is false.
            detectThread.quitSafely();
            detectThread = null;
            detectHandler = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** The last preview frame, upright as shown; null before the first frame. */
    public Bitmap getCurrentBitmap() {
        // Read once into a local because the camera callback may replace latestFrame meanwhile.
        byte[] frame = latestFrame;
        if (frame == null) {
            return null;
        }
        return toBitmap(frame, 1.f);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Every frame is kept for getCurrentBitmap, even while detection is off.
        latestFrame = data;
        if (!detecting || detectHandler == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Example: with intervalMs 200 and a frame every 33 ms, a frame is checked, the next six
        // are skipped, and the seventh, at 231 ms, is checked.
        if (now - lastCheckTime < detectConfig.intervalMs) {
            return;
        }
        lastCheckTime = now;
        // The duration limit is checked only on frames that pass the throttle, and it ends
        // detection without telling the listener.
        if (detectConfig.maxDurationMs > 0 && now - detectStart > detectConfig.maxDurationMs) {
            detecting = false;
            return;
        }
        if (detectBusy) {
            return;
        }
        detectBusy = true;
        // Cloned so the worker owns its copy while latestFrame keeps being replaced.
        final byte[] copy = data.clone();
        detectHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    detect(copy);
                } finally {
                    detectBusy = false;
                }
            }
        });
    }

    private void detect(byte[] frame) {
        // A scale of 0 or below is treated as 1.
        float scale = detectConfig.scale > 0 ? detectConfig.scale : 1.f;
        Bitmap bmp = toBitmap(frame, scale);
        if (bmp == null) {
            return;
        }
        // FaceDetector needs RGB_565 and an even width.
        int w = bmp.getWidth() & ~1;
        // Example: a 721-pixel-wide bitmap is cut to 720 by clearing the low bit; the RGB_565 crop
        // is recycled after detection, while bmp itself goes to the listener.
        Bitmap work = Bitmap.createBitmap(bmp, 0, 0, w, bmp.getHeight()).copy(Bitmap.Config.RGB_565, false);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int n = new FaceDetector(work.getWidth(), work.getHeight(), MAX_FACES).findFaces(work, found);
        work.recycle();
        // findFaces fills the first n slots, so the array is trimmed and the listener gets exactly
        // n faces, possibly none.
        final FaceDetector.Face[] faces = new FaceDetector.Face[n];
        System.arraycopy(found, 0, faces, 0, n);
        final List<RectF> rects = new ArrayList<>();
        // Maps bitmap coordinates onto this view, which the FaceRectView fills. Example: a 720×720
        // bitmap in a 1080-wide square view gives sx = sy = 1.5.
        float sx = getWidth() / (float) bmp.getWidth();
        float sy = getHeight() / (float) bmp.getHeight();
        PointF center = null;
        for (FaceDetector.Face f : faces) {
            PointF mid = new PointF();
            f.getMidPoint(mid);
            float half = f.eyesDistance();
            // A box around the eye midpoint measured in eye distances: 1.2 to each side, 1.4 above
            // and 1.8 below. Example: mid (300,400), eyes 60 apart, scale 1.5 gives left 342, top
            // 474, right 558, bottom 762.
            rects.add(new RectF((mid.x - half * 1.2f) * sx, (mid.y - half * 1.4f) * sy,
                    (mid.x + half * 1.2f) * sx, (mid.y + half * 1.8f) * sy));
            // Only the first face's midpoint feeds the liveness check and lastFaceTime.
            if (center == null) {
                center = mid;
            }
        }
        long now = System.currentTimeMillis();
        boolean live = true;
        if (center != null) {
            if (detectConfig.enableLiveness) {
                // A photo held still gives the same centre every frame; a person moves slightly.
                live = lastFaceCenter != null && (Math.abs(center.x - lastFaceCenter.x) > 0.5f
                        || Math.abs(center.y - lastFaceCenter.y) > 0.5f);
            }
            // Stored whether or not the frame was live, so the next frame is compared with this
            // one.
            lastFaceCenter = center;
            lastFaceTime = now;
        }
        // Outlines stay on screen through short gaps: with timeoutMs 2000, only a faceless frame
        // more than 2 s after the last face clears them.
        final boolean clearRects = center == null && now - lastFaceTime > detectConfig.timeoutMs;
        final boolean offer = center != null && live && detectConfig.autoCapture;
        final Bitmap shown = bmp;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Detection may have stopped since this was posted; the stale result is then
                // dropped.
                if (!detecting) {
                    return;
                }
                // A faceless frame within the timeout leaves the old outlines as they are.
                if (!rects.isEmpty()) {
                    faceRectView.setRects(rects);
                } else if (clearRects) {
                    faceRectView.clear();
                }
                if (listener == null) {
                    return;
                }
                // onFrame is called for every checked frame before any capture offer; returning
                // false ends detection and skips onCapture.
                if (!listener.onFrame(shown, faces)) {
                    detecting = false;
                    return;
                }
                if (offer && listener.onCapture(shown)) {
                    detecting = false;
                }
            }
        });
    }

    /** NV21 to an upright (and, for the front camera, mirrored) bitmap, scaled by scale. */
    private Bitmap toBitmap(byte[] nv21, float scale) {
        // Zero until setupPreview reads the preview size, so earlier frames give null.
        if (previewWidth <= 0 || previewHeight <= 0) {
            return null;
        }
        try {
            YuvImage yuv = new YuvImage(nv21, ImageFormat.NV21, previewWidth, previewHeight, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole frame is encoded as JPEG at quality 90 so that BitmapFactory can decode
            // it.
            yuv.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 90, out);
            byte[] jpeg = out.toByteArray();
            Bitmap raw = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (raw == null) {
                return null;
            }
            Matrix m = new Matrix();
            // The post calls apply rotate, then flip, then scale. For a mirrored frame the
            // rotation is reversed first. Example: displayOrientation 90 on a front camera rotates
            // by 270 and then flips horizontally.
            m.postRotate(mirrored ? (360 - displayOrientation) % 360 : displayOrientation);
            if (mirrored) {
                m.postScale(-1, 1);
            }
            if (scale != 1.f) {
                m.postScale(scale, scale);
            }
            // A 90 or 270 rotation swaps width and height; raw is recycled unless createBitmap
            // returned it unchanged.
            Bitmap upright = Bitmap.createBitmap(raw, 0, 0, raw.getWidth(), raw.getHeight(), m, true);
            if (upright != raw) {
                raw.recycle();
            }
            return upright;
        } catch (RuntimeException e) {
            Logger2.error(TAG, "toBitmap: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Starts the preview if the camera is already set up; otherwise setupPreview starts it
        // later.
        surfaceTexture = surface;
        startPreviewIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture; the camera is closed here, but
        // the worker thread is kept until release.
        surfaceTexture = null;
        stopPreview();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
