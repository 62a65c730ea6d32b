/*
 * Loads one splash ad for a listener, serving a cached ad when one exists and otherwise sending an
 * AdConfigRequest whose SplashLoadCallback reports back. handleResult turns the first returned
 * item into AdData, reports an impression and calls the listener with success or a typed error.
 */
package com.sy.adsdk.core

import android.content.Context
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * 开屏广告加载内部实现
 */
class SplashAdLoader(params: AdLoadParamsExt) : BaseAdLoader(params) {

    companion object {

        private fun dispatchSuccess(loader: SplashAdLoader, listener: SYInnerSplashAdLoaderListener, result: AdLoadResult) {
            loader.handleResult(result, true, listener)
        }

        private fun notifyLoadFail(listener: SYInnerSplashAdLoaderListener, adError: AdError) {
            listener.onSplashLoadFail(adError)
        }
    }

    /**
     * The cached path returns before beforeLoad runs, so that hook is called only for network
     * loads.
     */
    fun loadSplash(listener: SYInnerSplashAdLoaderListener) {
        if (hasCachedAd()) {
            loadFromCache({ result -> dispatchSuccess(this, listener, result) }, { error -> notifyLoadFail(listener, error) })
            return
        }

        // isLoading starts false and is handed to the callback as a shared mutable box.
        val isLoading = Ref.BooleanRef()
        beforeLoad()

        val slotId = posId
        // The per-slot config is looked up only once SYAdConfig.defaultConfig is set; a missing
        // entry falls back to a freshly built SYAdInitConfig.
        val config = if (SYAdConfig.defaultConfig != null) AdConfigStore.get(slotId) else null
        val adConfig = config ?: SYAdInitConfig.Builder().build()

        val params = loadParams
        val task = AdConfigRequest(adConfig, loadParams).apply {
            requestId = params.requestId
        }
        task.send(SplashLoadCallback(this, isLoading, listener))
    }

    /**
     * With isCallback false, no listener call is made and failures stay silent, yet impression
     * reporting and video preloading still happen. Null or empty items give
     * ERROR_REQUEST_AD_EMPTY, and any throwable gives ERROR_REQUEST_UNKNOWN.
     */
    fun handleResult(result: AdLoadResult, isCallback: Boolean, listener: SYInnerSplashAdLoaderListener?) {
        try {
            val adItems = result.items
            if (adItems != null && adItems.isNotEmpty()) {
                val adItem = adItems[0]
                val context: Context = AppContextProvider.appContext
                val adData = AdData(adItem)

                AdImpressionReporter.report(context, adItem.adId, 0, null)

                // 设置广告配置
                adData.bindConfig(loadParams.adConfig)

                if (isCallback) {
                    adData.bindContext(context)
                }
                if (adItem.isVideoAd) {
                    VideoPreloader.get().preload(context, adItem.videoUrl)
                }
                if (isCallback && listener != null) {
                    listener.onSplashLoadSuccess(adData)
                }
            } else if (isCallback && listener != null) {
                listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            }
        } catch (t: Throwable) {
            if (isCallback && listener != null) {
                listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }
}
