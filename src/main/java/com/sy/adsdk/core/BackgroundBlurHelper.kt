package com.sy.adsdk.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

/**
 * Applies a blurred version of a bitmap as the background of a view.
 */
object BackgroundBlurHelper {

    /**
     * Apply a blurred background derived from the given bitmap onto the target view
     * asynchronously.
     */
    @JvmStatic
    fun applyBlurBackground(bitmap: Bitmap?, targetView: View?, context: Context) {
        // With nothing to blur or nothing to paint on, no background work is scheduled.
        if (bitmap == null || targetView == null) return

        Scheduler.runAsync {
            blurBitmap(bitmap, targetView, context)
        }
    }

    /**
     * Perform the blur operation: downsample 10x, apply blur, then post setting the background.
     */
    private fun blurBitmap(bitmap: Bitmap, targetView: View?, context: Context) {
        var blurredBitmap: Bitmap? = null
        run {
            var downsampled: Bitmap? = null
            try {
                // Dividing each side by 10 shrinks the work, e.g. 1080x1920 becomes 108x192. A
                // side under 10 pixels becomes 0, the call throws, and no background is set.
                downsampled = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.width / 10,
                    bitmap.height / 10,
                    false
                )
                blurredBitmap = BitmapBlur.blur(downsampled)
            } catch (t: Throwable) {
                AdLog.logException(t)
                // On failure blurredBitmap stays null, so the method returns before posting
                // anything.
                return@run
            }
            try {
                // Only the downsampled copy is recycled here; the caller's bitmap is left
                // untouched.
                downsampled?.recycle()
            } catch (t: Throwable) {
                // ignore
            }
        }
        AdLog.log("", "blurredBitmap=" + blurredBitmap)
        if (blurredBitmap == null) {
            return
        }

        // Views must be changed on the main thread, so the background is set through a post.
        Scheduler.postOnMain({
            if (targetView != null) {
                val drawable = BitmapDrawable(context.resources, blurredBitmap)
                targetView.background = drawable
            }
        }, 0L)
    }
}
