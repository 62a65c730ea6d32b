/*
 * Loads one native ad for the loader's position, either from its cache or by sending an
 * AdConfigRequest, and reports to a SYInnerNativeAdLoaderListener. Both paths end in
 * dispatchResult, which wraps only the first returned item in a NativeAdImpl. Network results
 * arrive through NativeLoadResultCallback, which receives the callbackDone flag created in load
 * and stops delivery once that flag is true.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * 原生广告加载器
 */
internal class NativeAdLoader(ext: AdLoadParamsExt) : BaseAdLoader(ext) {
    fun load(listener: SYInnerNativeAdLoaderListener) {
        // A cache hit skips beforeLoad and the request entirely. Cached results are always
        // dispatched as from-request, so they do reach the listener.
        if (hasCachedAd()) {
            loadFromCache(
                { result -> handleLoadSuccess(this, listener, result) },
                { error -> dispatchFailure(listener, error) }
            )
            return
        }
        val callbackDone = Ref.BooleanRef()
        beforeLoad()
        val cacheKey = posId
        // The stored config for posId is consulted only once a default config exists. Otherwise,
        // or when nothing is stored, a freshly built default SYAdInitConfig is used.
        val baseConfig = (if (SYAdConfig.defaultConfig != null) AdConfigStore.get(cacheKey) else null)
            ?: SYAdInitConfig.Builder().build()
        AdConfigRequest(baseConfig, loadParams).apply {
            this.requestId = loadParams.requestId
        }.send(NativeLoadResultCallback(this, callbackDone, listener))
    }

    /**
     * isFromRequest gates every listener call. When it is false, a non-empty result returns
     * silently and an empty one sends no failure.
     */
    fun dispatchResult(
        result: AdLoadResult,
        isFromRequest: Boolean,
        listener: SYInnerNativeAdLoaderListener?
    ) {
        try {
            val result2 = result.items
            if (!result2.isNullOrEmpty()) {
                if (!isFromRequest) {
                    return
                }
                // Only the first item is used, so three returned items still yield a one-element
                // list. A first element that is not an AdItem throws ClassCastException, which the
                // catch below reports as an unknown error.
                val adItem = result2[0] as AdItem
                val naImpl = NativeAdImpl(adItem)
                naImpl.bindConfig(loadParams.adConfig)
                if (listener != null) {
                    listener.onNativeLoadSuccess(mutableListOf<SYNativeAd?>(naImpl))
                }
                return
            }
            if (isFromRequest && listener != null) {
                listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            }
        } catch (th: Throwable) {
            // This also catches exceptions thrown by the listener's success handler, so such a
            // listener then receives a failure as well.
            AdLog.logException(th)
            if (isFromRequest && listener != null) {
                listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    companion object {
        fun handleLoadSuccess(
            loader: NativeAdLoader,
            listener: SYInnerNativeAdLoaderListener,
            result: AdLoadResult
        ) {
            loader.dispatchResult(result, true, listener)
        }

        fun dispatchFailure(listener: SYInnerNativeAdLoaderListener, error: AdError) {
            listener.onNativeLoadFail(error)
        }
    }
}
