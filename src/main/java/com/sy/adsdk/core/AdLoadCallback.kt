package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError

/**
 * Told the outcome of one AdConfigRequest, on the main thread.
 */
interface AdLoadCallback {
    fun onAdLoaded(result: AdLoadResult)

    fun onAdFailed(error: AdError)
}
