package com.sy.adsdk.core

import android.content.Context

/**
 * Sizes of the screen and its status bar, and dp conversion by a context's metrics.
 */
object ScreenUtils {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: android.content.res.Resources.getSystem().displayMetrics.density
        return Math.round(dp * density)
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int =
        (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else Math.round(24 * res.displayMetrics.density)
    }
}
