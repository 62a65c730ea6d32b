/*
 * Passes a successful interstitial load to the loader after cancelling its timeout, and reports a
 * failure to the listener only while the shared finished flag is still false.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import kotlin.jvm.internal.Ref

internal class InterstitialLoadCallback(
    private val adLoader: InterstitialLoader,
    private val finished: Ref.BooleanRef,
    private val listener: SYInnerInterstitialAdLoaderListener
) : AdLoadCallback {

    override fun onAdLoaded(result: AdLoadResult) {
        val loader = adLoader
        loader.cancelTimeout()
        loader.handleResponse(result, !finished.element, listener)
    }

    override fun onAdFailed(error: AdError) {
        if (!finished.element) {
            listener.onInterstitialLoadFail(error)
        }
    }
}
