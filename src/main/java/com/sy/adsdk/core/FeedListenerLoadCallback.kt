/*
 * Adapts a generic LoadCallback to a feed listener, logging the slot id and elapsed time before
 * forwarding each outcome. With a null listener both callbacks only log.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener

/**
 * Feed 广告 load 回调封装
 */
internal class FeedListenerLoadCallback(
    private val params: SYAdLoadParams,
    private val startTimeMillis: Long,
    private val listener: SYFeedExpressAdLoaderListener?,
) : LoadCallback {

    override fun onLoadFail(e: AdError) {
        if (AdLog.enabled) {
            // cost is milliseconds since startTimeMillis: a start of 1000 and a clock reading of
            // 1250 log cost=250.
            AdLog.log("", "plg-slot[${params.slotId}] onFail,error=$e, cost=${System.currentTimeMillis() - startTimeMillis}")
        }
        listener?.onFeedLoadFail(e)
    }

    override fun onLoadSuccess(result: List<*>) {
        if (AdLog.enabled) {
            AdLog.log("", "plg-slot[${params.slotId}] onSuccess, cost=${System.currentTimeMillis() - startTimeMillis}")
        }
        // An exception from the cast, or from the listener's own success handler, is turned into
        // onFeedLoadFail with ERROR_REQUEST_UNKNOWN. A listener whose success handler throws
        // therefore also receives a failure.
        try {
            @Suppress("UNCHECKED_CAST")
            listener?.onFeedLoadSuccess(result as MutableList<Nothing>)
        } catch (e: Throwable) {
            listener?.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

}
