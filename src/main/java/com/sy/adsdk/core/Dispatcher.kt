package com.sy.adsdk.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import java.io.File
import java.io.IOException
import okhttp3.Request

/**
 * Loads ad images (http(s) urls or local files) on a worker thread, decoded and, for a size
 * in dp above 0, scaled down to fit it; results are kept in a small memory cache and delivered
 * on the main thread.
 */
object Dispatcher {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val memory = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    @JvmStatic
    fun loadImage(context: Context?, url: String?, sizeDp: Int, listener: ImageLoadListener?) {
        if (url.isNullOrEmpty()) {
            deliver(listener, null, IllegalArgumentException("empty image url"))
            return
        }
        val key = "$url#$sizeDp"
        memory.get(key)?.let {
            deliver(listener, it, null)
            return
        }
        AdSdkTaskRunner.submit {
            try {
                val bytes = if (url.startsWith("http")) {
                    HttpClientProvider.defaultClient().newCall(Request.Builder().url(url).build()).execute().use { resp ->
                        if (!resp.isSuccessful) throw IOException("http ${resp.code}")
                        resp.body?.bytes() ?: throw IOException("empty body")
                    }
                } else {
                    File(url.removePrefix("file://")).readBytes()
                }
                var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("not an image")
                if (sizeDp > 0) {
                    val max = DensityUtils.dpToPx(sizeDp)
                    if (bitmap.width > max || bitmap.height > max) {
                        val scale = max.toFloat() / maxOf(bitmap.width, bitmap.height)
                        bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
                    }
                }
                memory.put(key, bitmap)
                deliver(listener, bitmap, null)
            } catch (t: Throwable) {
                AdLog.logException(t)
                deliver(listener, null, t)
            }
        }
    }

    private fun deliver(listener: ImageLoadListener?, bitmap: Bitmap?, error: Throwable?) {
        if (listener == null) return
        mainHandler.post {
            try {
                if (bitmap != null) listener.onImageLoaded(bitmap) else listener.onImageLoadFailed(error ?: IOException("image load failed"))
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
        }
    }
}
