package com.sy.adsdk.core

import android.graphics.Bitmap

/**
 * Puts the loaded app icon into a download's notification.
 */
class DownloadCallback(private val notifier: DownloadNotifier, private val model: DownloadTask) : ImageLoadListener {
    override fun onImageLoaded(bitmap: Bitmap?) {
        DownloadNotifier.applyIcon(notifier, model, bitmap)
    }

    override fun onImageLoadFailed(th: Throwable?) {
        AdFileLog.log("", "download icon load failed: $th")
    }
}
