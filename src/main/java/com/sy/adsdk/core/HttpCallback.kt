package com.sy.adsdk.core

/**
 * Told the outcome of one HttpRequest: the status code, body or throwable, and timing.
 */
fun interface HttpCallback {
    fun onResponse(result: RequestError)
}
