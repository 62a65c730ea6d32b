package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError

/**
 * Outcome of one public load, as handed on to the host's listener: the list of ads or the error.
 */
interface LoadCallback {
    fun onLoadSuccess(result: List<*>)

    fun onLoadFail(e: AdError)
}
