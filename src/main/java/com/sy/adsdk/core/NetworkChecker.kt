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

    /** "wifi", "mobile", "ethernet", another type name in lower case, or "" when offline or unknown. */
    @JvmStatic
    fun getConnectionType(context: Context?): String {
        if (context == null) return ""
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return ""
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo ?: return ""
            @Suppress("DEPRECATION")
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> "mobile"
                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                else -> (info.typeName ?: "").lowercase()
            }
        } catch (t: Throwable) {
            ""
        }
    }
}
