/*
 * Loads draw express ads either from the base loader's cache or through a config request. Either
 * way, the first returned item becomes a single DrawExpressAdWrapper for the listener. On the
 * network path, a fresh BooleanRef is shared with AdConfigCallback together with this loader and
 * the listener. dispatchResult is the common end point, and its valid flag decides whether the
 * listener hears anything at all.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerDrawExpressAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * 信息流加载器。继承 BaseAdLoader。
 */
class DrawExpressAdLoader(ext: AdLoadParamsExt) : BaseAdLoader(ext) {

    fun load(listener: SYInnerDrawExpressAdLoaderListener) {
        if (hasCachedAd()) {
            // Cached results always go through dispatchResult with valid set to true.
            loadFromCache(
                onLoaded = { result ->
                    handleLoadResult(this, listener, result)
                },
                onFailed = { error -> notifyLoadFail(listener, error) }
            )
        } else {
            // The flag starts false and is owned by the AdConfigCallback created below.
            val handled = Ref.BooleanRef()
            // beforeLoad runs before the position's config is looked up and the request is sent.
            beforeLoad()
            val posId = posId
            // Fall back to a default config when the SDK has no stored config for this position
            val sdkconfig = (if (AppContextProvider.appContext != null) AdConfigStore.get(posId) else null)
                ?: SYAdInitConfig.Builder().build()
            val request = AdConfigRequest(
                sdkconfig, loadParams
            )
            // The request reuses the load parameters' ID, so the config request and this load
            // share one identifier.
            request.requestId = loadParams.requestId
            request.send(AdConfigCallback(this, handled, listener))
        }
    }

    companion object {
        private fun notifyLoadFail(listener: SYInnerDrawExpressAdLoaderListener, error: AdError) {
            listener.onDrawLoadFail(error)
        }

        private fun handleLoadResult(
            loader: DrawExpressAdLoader,
            listener: SYInnerDrawExpressAdLoaderListener,
            result: AdLoadResult
        ) {
            loader.dispatchResult(result, true, listener)
        }
    }

    /**
     * Only items[0] is wrapped, so three returned items still yield a one-element list. When valid
     * is false, or the listener is null, nothing is reported. A null or empty item list with valid
     * true gives ERROR_REQUEST_AD_EMPTY, and any throwable gives ERROR_REQUEST_UNKNOWN.
     */
    fun dispatchResult(
        result: AdLoadResult,
        valid: Boolean,
        listener: SYInnerDrawExpressAdLoaderListener?
    ) {
        try {
            val items = result.items
            if (!items.isNullOrEmpty()) {
                if (valid) {
                    val die = items[0]
                    val wrapper = DrawExpressAdWrapper(die)
                    // The wrapper gets the load's adConfig before the listener can see it.
                    wrapper.bindConfig(loadParams.adConfig)
                    if (listener != null) {
                        listener.onDrawLoadSuccess(listOf(wrapper))
                        return
                    }
                }
                return
            }
            if (valid && listener != null) {
                listener.onDrawLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            return
        } catch (e: Throwable) {
            AdLog.logException(e)
            if (valid && listener != null) {
                listener.onDrawLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
                return
            }
        }
    }

}
