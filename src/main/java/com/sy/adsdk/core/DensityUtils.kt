package com.sy.adsdk.core

import android.content.res.Resources
import android.os.Handler
import android.os.Looper

/**
 * Screen density conversions (by the system's display metrics) and posting to the main thread.
 */
object DensityUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Pixels per dp, rounded (1 for mdpi, 3 for xxhdpi). */
    @JvmStatic
    val density: Int
        get() = Math.round(Resources.getSystem().displayMetrics.density).coerceAtLeast(1)

    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** Runs the task on the main thread, after the current work there. */
    @JvmStatic
    fun post(task: Runnable) {
        mainHandler.post(task)
    }
}

/** This many dp in pixels. */
fun Int.dp(): Int = DensityUtils.dpToPx(this)

fun Float.dp(): Int = DensityUtils.dpToPx(this)
