package com.sy.adsdk.core

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a usable network; true when it cannot be told (no context, no service).
 */
object NetworkChecker {
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        if (context == null) return true
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return true
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected ?: false
        } catch (t: Throwable) {
            AdLog.logException(t)
            true
        }
    }
}
