/*
 * Downloads one picture over HTTP on the shared background executor and decodes it to a Bitmap,
 * then posts to the main handler so the callback gets onResult and then onFinish. Any IOException
 * becomes a null bitmap rather than an error.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendevo.zendevo.ActivityStack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.DeviceStatusCallback;
import log.Logger2;

/**
 * Loads a picture from a URL in the background; the callback gets the bitmap (or null) on the
 * main thread, then onFinish.
 */
public class ImageLoadTask {
    private static final String TAG = "ImageLoadTask";

    private final DeviceStatusCallback callback;

    public ImageLoadTask(DeviceStatusCallback callback) {
        this.callback = callback;
    }

    public void execute(String url) {
        ActivityStack.backgroundExecutor.execute(() -> {
            Bitmap bitmap = load(url);
            // onFinish always follows onResult on the main thread, even when the bitmap is null.
            ActivityStack.mainHandler.post(() -> {
                callback.onResult(bitmap);
                callback.onFinish();
            });
        });
    }

    private static Bitmap load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 15000 ms, so a stalled fetch fails within about 15 s per phase.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // An undecodable body also yields null here.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Logger2.warn(TAG, "picture not loaded: " + e.getMessage());
            return null;
        } finally {
            // Null when the URL failed to parse before a connection was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
