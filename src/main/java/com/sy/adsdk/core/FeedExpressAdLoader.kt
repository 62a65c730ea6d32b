/*
 * Loads feed express ads: a cached result is served through dispatchResult when one exists;
 * otherwise an AdConfigRequest is sent with a FeedLoadCallback. dispatchResult wraps a result in a
 * FeedExpressAdImpl for the listener.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * 信息流广告加载入口
 */
internal class FeedExpressAdLoader(params: AdLoadParamsExt) : BaseAdLoader(params) {

    /**
     * 加载广告物料
     */
    fun loadAd(listener: SYInnerFeedExpressAdLoaderListener) {
        if (hasCachedAd()) {
            loadFromCache({ dispatchResult(it, true, listener) }, { listener.onFeedLoadFail(it) })
            return
        }
        // One BooleanRef is shared with the FeedLoadCallback of this request.
        val stateHolder = Ref.BooleanRef()

        beforeLoad()

        val params = loadParams

        val slotId = posId
        // A per-slot config is looked up only when SYAdConfig.defaultConfig is set; otherwise, or
        // when the slot has none, a default built config is used.
        var adConfig = if (SYAdConfig.defaultConfig == null) null else AdConfigStore.get(slotId)
        if (adConfig == null) {
            adConfig = SYAdInitConfig.Builder().build()
        }

        val request = AdConfigRequest(adConfig!!, params)
        request.requestId = params.requestId
        request.send(FeedLoadCallback(this, stateHolder, listener))
    }

    fun dispatchResult(
        result: AdLoadResult,
        isFromRequest: Boolean,
        listener: SYInnerFeedExpressAdLoaderListener?
    ) {
        try {
            val items = result.items
            if (items.isNullOrEmpty()) {
                // Only request results report an empty list; for cached results the listener is
                // not called here.
                if (isFromRequest && listener != null) {
                    listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                }
                return
            }

            if (isFromRequest) {
                // Only the first item is wrapped, so the listener always gets a list of one ad.
                val response = items[0]
                val feedAd = FeedExpressAdImpl(response)
                feedAd.bindConfig(loadParams.adConfig)
                listener?.onFeedLoadSuccess(listOf(feedAd))
            }
        } catch (tr: Throwable) {
            AdLog.logException(tr)
            // Any exception becomes ERROR_REQUEST_UNKNOWN, again only for request results.
            if (isFromRequest && listener != null) {
                listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }
}
