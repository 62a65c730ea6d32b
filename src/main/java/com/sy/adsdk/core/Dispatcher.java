package com.sy.adsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads ad images (http(s) urls or local files) on a worker thread, decoded and, for a size in
 * dp above 0, scaled down to fit it; results are kept in a small memory cache and delivered on
 * the main thread.
 */
public final class Dispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Dispatcher() {
    }

    public static void loadImage(Context context, String url, int sizeDp, ImageLoadListener listener) {
        if (url == null || url.isEmpty()) {
            deliver(listener, null, new IllegalArgumentException("empty image url"));
            return;
        }
        final String key = url + "#" + sizeDp;
        Bitmap cached = MEMORY.get(key);
        if (cached != null) {
            deliver(listener, cached, null);
            return;
        }
        AdSdkTaskRunner.post(() -> {
            try {
                byte[] bytes;
                if (url.startsWith("http")) {
                    try (Response resp = HttpClientProvider.defaultClient().newCall(new Request.Builder().url(url).build()).execute()) {
                        ResponseBody body = resp.body();
                        if (!resp.isSuccessful() || body == null) {
                            throw new IOException("http " + resp.code());
                        }
                        bytes = body.bytes();
                    }
                } else {
                    bytes = Files.readAllBytes(new File(url.startsWith("file://") ? url.substring(7) : url).toPath());
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IOException("not an image");
                }
                if (sizeDp > 0) {
                    int max = DensityUtils.dpToPx(sizeDp);
                    if (bitmap.getWidth() > max || bitmap.getHeight() > max) {
                        float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
                        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                    }
                }
                MEMORY.put(key, bitmap);
                deliver(listener, bitmap, null);
            } catch (Throwable t) {
                AdLog.logException(t);
                deliver(listener, null, t);
            }
        });
    }

    private static void deliver(ImageLoadListener listener, Bitmap bitmap, Throwable error) {
        if (listener == null) {
            return;
        }
        MAIN.post(() -> {
            try {
                if (bitmap != null) {
                    listener.onImageLoaded(bitmap);
                } else {
                    listener.onImageLoadFailed(error != null ? error : new IOException("image load failed"));
                }
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        });
    }
}
