/*
 * Bridges a request's outcome to the native listener through loader, suppressing delivery once the
 * shared callbackDone flag is true.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * 原生广告负载结果回调封装
 */
internal class NativeLoadResultCallback(
    private val loader: NativeAdLoader,
    private val callbackDone: Ref.BooleanRef,
    private val listener: SYInnerNativeAdLoaderListener
) : AdLoadCallback {
    override fun onAdLoaded(result: AdLoadResult) {
        // The timeout is cancelled before the flag is checked, even when the result is then
        // dropped. onAdFailed does not cancel it.
        loader.cancelTimeout()
        loader.dispatchResult(result, !callbackDone.element, listener)
    }

    override fun onAdFailed(e: AdError) {
        if (!callbackDone.element) {
            listener.onNativeLoadFail(e)
        }
    }
}
