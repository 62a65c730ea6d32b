package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * Hands a feed ad request's outcome to its loader; only while `done` is still false.
 */
internal class FeedLoadCallback(
    val loader: FeedExpressAdLoader,
    val done: Ref.BooleanRef,
    val listener: SYInnerFeedExpressAdLoaderListener
) : AdLoadCallback {
    override fun onAdLoaded(result: AdLoadResult) {
        loader.cancelTimeout()
        loader.dispatchResult(result, !done.element, listener)
    }

    override fun onAdFailed(error: AdError) {
        loader.cancelTimeout()
        if (!done.element) {
            listener.onFeedLoadFail(error)
        }
    }
}
