/*
 * Passes the outcome of a banner config request to BannerAdLoader and the listener. The shared
 * isLoaded flag is inverted into shouldCallback, so once it is set, results are processed without
 * a callback and failures are dropped.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * Callback for banner ad config loading.
 */
class BannerLoadCallback(
    val loader: BannerAdLoader,
    val isLoaded: Ref.BooleanRef,
    val listener: SYInnerBannerAdLoaderListener
) : AdLoadCallback {

    override fun onAdLoaded(result: AdLoadResult) {
        loader.cancelTimeout()
        loader.dispatchResult(result, !isLoaded.element, listener)
    }

    override fun onAdFailed(error: AdError) {
        if (!isLoaded.element) {
            listener.onBannerLoadFail(error)
        }
    }
}
