/*
 * Loads one interstitial ad and reports it to a listener. loadAd serves a cached ad when one
 * exists. Otherwise it picks an init config, sends an AdConfigRequest and gives
 * InterstitialLoadCallback the loader and listener. Results reach handleResponse, which turns the
 * first returned item into an InterstitialAd, reports an impression and calls the listener. The
 * companion functions bridge the cache callbacks to handleResponse and to the listener's failure
 * method.
 */
package com.sy.adsdk.core

import android.content.Context
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * 插全屏组件
 */
class InterstitialLoader(ext: AdLoadParamsExt?) : BaseAdLoader(ext) {

    fun loadAd(listener: SYInnerInterstitialAdLoaderListener) {
        // A cached ad skips the request entirely: success goes through handleResponse with repo
        // true, failure goes straight to the listener, and no network call is made.
        if (hasCachedAd()) {
            loadFromCache({
                handleLoadResult(this, listener, it)
            }, {
                notifyLoadFail(listener, it)
            })
            return
        }
        val input = Ref.BooleanRef()
        beforeLoad()
        val slotKey = posId
        // With no default config set, a freshly built default is used; otherwise the config stored
        // for this slot's posId wins, with a built default as fallback.
        val config = if (SYAdConfig.defaultConfig == null) {
            SYAdInitConfig.Builder().build()
        } else {
            AdConfigStore.get(slotKey) ?: SYAdInitConfig.Builder().build()
        }
        val request = AdConfigRequest(config, loadParams)
        request.requestId = loadParams.requestId
        request.send(InterstitialLoadCallback(this, input, listener))
    }

    fun handleResponse(result: AdLoadResult, repo: Boolean, listener: SYInnerInterstitialAdLoaderListener?) {
        try {
            val list = result.items
            // A null or empty item list counts as a failure only when repo is true; with repo
            // false nothing is reported at all.
            if(list.isNullOrEmpty()) {
                if(repo) listener?.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val context: Context? = AppContextProvider.appContext
            if(repo) {
                // Only the first item is used, and the impression is reported before the config is
                // bound and the listener hears of success.
                val adInfo = list[0]
                val adData = InterstitialAd(adInfo)
                AdImpressionReporter.report(context, adInfo.adId, 0, null)
                adData.bindConfig(loadParams.adConfig)
                listener?.onInterstitialLoadSuccess(adData)
            }
        } catch (t: Throwable ) {
            // Any throwable is logged and, when repo is true, turned into ERROR_REQUEST_UNKNOWN;
            // this includes one thrown by the listener's own success callback.
            AdLog.logException(t)
            if (repo) {
                listener?.onInterstitialLoadFail(
                    AdError(
                        AdError.ERROR_REQUEST_UNKNOWN
                    )
                )
            }

            return
        }
    }

    companion object {
        @JvmStatic
        fun handleLoadResult(loader: InterstitialLoader, listener: SYInnerInterstitialAdLoaderListener, result: AdLoadResult) {
            loader.handleResponse(result, true, listener)
        }

        @JvmStatic
        fun notifyLoadFail(listener: SYInnerInterstitialAdLoaderListener, e: AdError) {
            listener.onInterstitialLoadFail(e)
        }
    }

}
