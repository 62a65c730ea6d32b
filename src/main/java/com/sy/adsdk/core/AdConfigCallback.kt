package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerDrawExpressAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * Hands a draw ad request's outcome to its loader; only while `handled` is still false.
 */
class AdConfigCallback(
    val loader: DrawExpressAdLoader,
    val handled: Ref.BooleanRef,
    val listener: SYInnerDrawExpressAdLoaderListener
) : AdLoadCallback {
    override fun onAdLoaded(result: AdLoadResult) {
        loader.cancelTimeout()
        loader.dispatchResult(result, !handled.element, listener)
    }

    override fun onAdFailed(error: AdError) {
        loader.cancelTimeout()
        if (!handled.element) {
            listener.onDrawLoadFail(error)
        }
    }
}
