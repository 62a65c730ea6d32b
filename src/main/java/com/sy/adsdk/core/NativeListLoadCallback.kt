/*
 * Adapts a generic LoadCallback to a native-ad list listener, logging the slot id and milliseconds
 * elapsed since startTimeMillis before forwarding each outcome. With a null listener only the log
 * lines run.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener

/**
 * 原生广告负载封装类（加载列表）
 */
internal class NativeListLoadCallback(
    private val params: SYAdLoadParams,
    private val startTimeMillis: Long,
    private val listener: SYNativeAdLoaderListener?,
) : LoadCallback {

    override fun onLoadFail(e: AdError) {
        if (AdLog.enabled) {
            AdLog.log(
                "",
                "plg-slot[${params.slotId}] onFail,error=$e, cost=${System.currentTimeMillis() - startTimeMillis}"
            )
        }
        listener?.onNativeLoadFail(e)
    }

    override fun onLoadSuccess(result: List<*>) {
        if (AdLog.enabled) {
            AdLog.log(
                "",
                "plg-slot[${params.slotId}] onSuccess, cost=${System.currentTimeMillis() - startTimeMillis}"
            )
        }
        // A failing unchecked cast, or an exception from onNativeLoadSuccess itself, is reported
        // as ERROR_REQUEST_UNKNOWN. A throwing success handler is therefore followed by a failure
        // callback.
        try {
            @Suppress("UNCHECKED_CAST")
            listener?.onNativeLoadSuccess(result as MutableList<Nothing>)
        } catch (e: Throwable) {
            listener?.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

}
