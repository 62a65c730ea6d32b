package com.sy.adsdk.core

import android.content.Context

/**
 * The remote OAID lookup of DeviceInfoProvider. This build has no OAID provider service to ask,
 * so the lookup ends with the OAID already known (stored or supplied by the host, often empty):
 * it is stored and handed to every waiting callback.
 */
internal class StationSdk(private val startTimeMs: Long, private val context: Context?) : Runnable {
    override fun run() {
        val provider = DeviceInfoProvider
        val oaid = provider.oaid ?: ""
        try {
            if (oaid.isNotEmpty() && context != null) {
                SharedPrefs.putEncrypted(context, "ad_oaid", oaid)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
        provider.oaidRemoteFetching.set(false)
        provider.oaidAlreadyFetched.set(true)
        if (AdLog.enabled) {
            AdLog.log("", "getOAID end oaid=$oaid, cost=${System.currentTimeMillis() - startTimeMs}")
        }
        for (cb in provider.pendingOaidCallbacks) {
            cb.onOaidResult(oaid)
        }
        provider.pendingOaidCallbacks.clear()
    }
}
