package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * Banner ad loader.
 *
 * 1. If a cached result exists, it is dispatched directly.
 * 2. Otherwise the ad config is requested and the result is passed to
 *    [BannerLoadCallback].
 */
class BannerAdLoader(ext: AdLoadParamsExt) : BaseAdLoader(ext) {

    /**
     * Loads a banner ad. Checks cache first; requests config if needed.
     */
    fun load(listener: SYInnerBannerAdLoaderListener) {
        // On the cached path dispatchResult is always called with shouldCallback true.
        if (hasCachedAd()) {
            // Cached result exists — process directly.
            loadFromCache(
                { result: AdLoadResult -> handleResult(listener, this, result) },
                { error: AdError -> handleFailure(listener, error) }
            )
        } else {
            // The holder starts false and is shared with BannerLoadCallback, which reports only
            // while it stays false.
            val isLoadedHolder = Ref.BooleanRef()
            beforeLoad()

            val traceId = posId
            // A default built config is used when SDK init state is absent or no config matches
            // the trace id.
            val adConfig: SYAdInitConfig =
                (if (SYAdConfig.defaultConfig == null) null
                else AdConfigStore.get(traceId))
                    ?: SYAdInitConfig.Builder().build()
            // The request takes the loader's request id, so both share one id.
            val request = AdConfigRequest(adConfig, loadParams).apply {
                requestId = this@BannerAdLoader.loadParams.requestId
            }
            request.send(BannerLoadCallback(this@BannerAdLoader, isLoadedHolder, listener))
        }
    }

    /**
     * Processes a banner load result.
     */
    fun dispatchResult(
        result: AdLoadResult,
        shouldCallback: Boolean,
        listener: SYInnerBannerAdLoaderListener?
    ) {
        try {
            val ads = result.items
            // A null or empty ad list becomes ERROR_REQUEST_AD_EMPTY, sent only when
            // shouldCallback is set and a listener exists.
            if (ads == null || ads.isEmpty()) {
                if (shouldCallback && listener != null) {
                    listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                }
            } else if (shouldCallback) {
                // Only the first ad is used. An entry that is not an AdItem throws, and the catch
                // reports it as ERROR_REQUEST_UNKNOWN.
                val adItem = ads[0] as AdItem
                val bannerAd = BannerAd(adItem)
                bannerAd.bindConfig(this@BannerAdLoader.loadParams.adConfig)
                listener?.onBannerLoadSuccess(bannerAd)
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
            if (shouldCallback && listener != null) {
                listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    companion object {
        /**
         * Cached result processing path.
         */
        private fun handleResult(listener: SYInnerBannerAdLoaderListener, adLoader: BannerAdLoader, result: AdLoadResult) {
            adLoader.dispatchResult(result, true, listener)
        }

        /**
         * Handles cache load failure for banner loader.
         */
        private fun handleFailure(listener: SYInnerBannerAdLoaderListener, error: AdError) {
            listener.onBannerLoadFail(error)
        }
    }
}
