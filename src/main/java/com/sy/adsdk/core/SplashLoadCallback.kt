/*
 * Adapts AdLoadCallback for a SplashAdLoader. A successful load cancels the loader's timeout and
 * forwards the result, with valid meaning the shared resolved flag is still false. A failure
 * reaches the listener only while resolved is false.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener
import kotlin.jvm.internal.Ref

class SplashLoadCallback(
    val loader: SplashAdLoader,
    val resolved: Ref.BooleanRef,
    val listener: SYInnerSplashAdLoaderListener
) : AdLoadCallback {
    override fun onAdLoaded(result: AdLoadResult) {
        loader.cancelTimeout()
        // The timeout is cancelled even when resolved is already true. The result is then passed
        // with valid false.
        loader.handleResult(result, !resolved.element, listener)
    }

    override fun onAdFailed(e: AdError) {
        if (!resolved.element) {
            listener.onSplashLoadFail(e)
        }
    }
}
