/*
 * Passes a rewarded-video config result to its loader. The shared isLoaded flag is set on the
 * first load, so later results are dispatched without notifying the listener and later failures
 * are dropped.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import kotlin.jvm.internal.Ref

/**
 * Callback for rewarded video ad config loading.
 */
class RewardVideoLoadCallback(
    val loader: RewardVideoLoader,
    val isLoaded: Ref.BooleanRef,
    val listener: SYInnerRewardVideoAdLoaderListener
) : AdLoadCallback {

    override fun onAdLoaded(result: AdLoadResult) {
        loader.cancelTimeout()
        // The flag is read before it is set, so only the first load notifies.
        val notify = !isLoaded.element
        isLoaded.element = true
        loader.dispatchLoadResult(result, notify, listener)
    }

    override fun onAdFailed(error: AdError) {
        loader.cancelTimeout()
        if (!isLoaded.element) {
            listener.onRewardLoadFail(error)
        }
    }
}
