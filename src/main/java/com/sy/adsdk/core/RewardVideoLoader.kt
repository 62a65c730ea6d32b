/*
 * Loads one reward video ad and reports it to an inner listener. A cached ad is served straight
 * from the base loader. Otherwise the loader prepares, picks a config and sends an
 * AdConfigRequest, whose RewardVideoLoadCallback later hands results to dispatchLoadResult. That
 * method wraps the first item, starts preloading its video and reports success, or reports an
 * empty or unknown error.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import kotlin.jvm.internal.Ref

class RewardVideoLoader(loadParams: AdLoadParamsExt) : BaseAdLoader(loadParams) {
    fun loadRewardVideo(listener: SYInnerRewardVideoAdLoaderListener) {
        // The cache path returns early, so beforeLoad and the request are skipped.
        if (hasCachedAd()) {
            this.loadFromCache({ this.onAdLoadedCallback(listener, it) }, { onAdLoadError(listener, it) })
            return
        }
        // A mutable flag shared with the callback object, created fresh for each request.
        val hasStartedLoading = Ref.BooleanRef()
        beforeLoad()
        val codeId = posId
        // The per-code config is read only once a default config exists; otherwise, or when none
        // is stored, a freshly built default config is used.
        val sdkConfig = if (SYAdConfig.defaultConfig == null) null else AdConfigStore.get(codeId)
        val config = sdkConfig ?: SYAdInitConfig.Builder().build()
        val request = AdConfigRequest(config, loadParams)
        request.requestId = loadParams.requestId
        request.send(RewardVideoLoadCallback(this, hasStartedLoading, listener))
    }

    /**
     * Only the first item is used, and with notifyListener false nothing is reported in any case.
     * An exception, including one thrown by onRewardLoadSuccess, becomes an unknown-error failure.
     */
    fun dispatchLoadResult(adLoadResult: AdLoadResult, notifyListener: Boolean, syInnerRewardVideoAdLoaderListener: SYInnerRewardVideoAdLoaderListener?) {
        try {
            val adItems = adLoadResult.items
            if (adItems != null && adItems.isNotEmpty()) {
                val context = AppContextProvider.appContext
                if (notifyListener) {
                    val adItem = adItems[0]
                    val adActHolder = AdActHolder(adItem)
                    adActHolder.bindConfig(this.loadParams.adConfig)
                    val videoInfo = adItem.videoInfo
                    if (videoInfo != null) {
                        if (AdLog.enabled) {
                            AdLog.log("", "预加载激励视频")
                        }
                        VideoPreloader.get().preload(context, videoInfo.url)
                    }
                    if (syInnerRewardVideoAdLoaderListener != null) {
                        syInnerRewardVideoAdLoaderListener.onRewardLoadSuccess(adActHolder)
                        return
                    }
                    return
                }
                return
            }
            if (notifyListener && syInnerRewardVideoAdLoaderListener != null) {
                syInnerRewardVideoAdLoaderListener.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
            if (notifyListener && syInnerRewardVideoAdLoaderListener != null) {
                syInnerRewardVideoAdLoaderListener.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    private fun onAdLoadedCallback(listener: SYInnerRewardVideoAdLoaderListener, adLoadResult: AdLoadResult) {
        dispatchLoadResult(adLoadResult, true, listener)
    }

    companion object {
        private fun onAdLoadError(listener: SYInnerRewardVideoAdLoaderListener, adError: AdError) {
            listener.onRewardLoadFail(adError)
        }
    }
}
