package com.sy.adsdk.core;

import android.graphics.Bitmap;

/**
 * Told on the main thread when Dispatcher has loaded an image, or why it could not.
 */
public interface ImageLoadListener {
    void onImageLoaded(Bitmap bitmap);

    void onImageLoadFailed(Throwable th);
}
