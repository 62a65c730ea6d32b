/*
 * Loads an ad picture from a URL on the ThreadPool, posts the bitmap back to the main thread to be
 * set, then reports a result code to the load listener. currentUrl marks the latest request, so
 * results of earlier loadUrl calls are dropped without being set or reported. onDraw strokes the
 * border over the image, using a corner radius and width converted from dp to px.
 */
package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norvabex.sspsdk.internal.callback.AdClickListener;
import com.norvabex.sspsdk.util.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import thread.ThreadPool;

/**
 * An ad image: loads its picture from a URL off the main thread, with optional rounded corners
 * and border. The load listener gets RESULT_OK, or the reason it failed.
 */
public class QYNiceImageView extends ImageView {
    public static final int RESULT_OK = 1;
    public static final int RESULT_EMPTY_URL = 2;
    public static final int RESULT_DOWNLOAD_FAILED = 3;
    public static final int RESULT_DECODE_FAILED = 4;

    /**
     * Its onResult is called with one of the RESULT_* codes.
     */
    private AdClickListener loadListener;
    private float aspectRatio;
    private float borderWidth;
    private float cornerRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    /**
     * loadUrl writes this on the caller's thread and the posted main-thread callback reads it,
     * hence volatile.
     */
    private volatile String currentUrl;

    public QYNiceImageView(Context context) {
        super(context);
        init();
    }

    public QYNiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setLoadListener(AdClickListener loadListener) {
        this.loadListener = loadListener;
    }

    /** Width over height of the last loaded picture, 0 before one has loaded. */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /** Rounds the corners (radius in dp) and draws a border of the given width (dp) and colour. */
    public void setCornerRadius(float radiusDp, float borderWidthDp, int borderColor) {
        cornerRadius = DisplayUtils.dpToPx(getContext(), radiusDp);
        borderWidth = DisplayUtils.dpToPx(getContext(), borderWidthDp);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        DisplayUtils.roundCorners(this, cornerRadius);
        invalidate();
    }

    public void loadUrl(final String url) {
        currentUrl = url;
        // An empty URL is reported at once on the calling thread; since currentUrl is already
        // replaced, the result of any pending load is also discarded.
        if (TextUtils.isEmpty(url)) {
            notifyResult(RESULT_EMPTY_URL);
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                int result;
                Bitmap bitmap = null;
                try {
                    bitmap = download(url);
                    // BitmapFactory returns null for data it cannot decode, which is reported as
                    // RESULT_DECODE_FAILED rather than as a download failure.
                    result = bitmap != null ? RESULT_OK : RESULT_DECODE_FAILED;
                } catch (IOException e) {
                    result = RESULT_DOWNLOAD_FAILED;
                }
                final Bitmap loaded = bitmap;
                final int outcome = result;
                ThreadPool.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest request applies: after loadUrl(a) then loadUrl(b), a's
                        // result is dropped even if it finishes last.
                        if (!url.equals(currentUrl)) {
                            return;
                        }
                        if (loaded != null) {
                            // A 1200×600 picture gives 2.0; a zero height gives 0 instead of
                            // Infinity.
                            aspectRatio = loaded.getHeight() > 0 ? (float) loaded.getWidth() / loaded.getHeight() : 0f;
                            setImageBitmap(loaded);
                        }
                        notifyResult(outcome);
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status outside 200–299, such as 404, becomes an IOException and so
            // RESULT_DOWNLOAD_FAILED.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } finally {
            // Disconnects on every path, including the thrown status error.
            connection.disconnect();
        }
    }

    private void notifyResult(int result) {
        if (loadListener != null) {
            loadListener.onResult(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is drawn after super.onDraw, so it lies over the image.
        if (borderWidth > 0) {
            // The stroke is centred on its path, so insetting by half its width keeps it inside
            // the view: a 4 px border is drawn on a rect inset by 2 px.
            float half = borderWidth / 2f;
            borderRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
