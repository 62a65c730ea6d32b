package com.sy.adsdk.core

/**
 * Result of one direct tracking-url report: 2xx is a success; anything else is tracked as a
 * failure by UrlReporter.onReportResult.
 */
class HttpResponseCallback(
    private val reporter: UrlReporter,
    private val callback: Function1<Boolean, Unit>?
) : HttpCallback {
    override fun onResponse(result: RequestError) {
        val msg = result.getErrorMessage() ?: if (result.isSuccess()) "" else "http ${result.code}"
        UrlReporter.onReportResult(callback, reporter, result.isSuccess(), result.code, msg)
    }
}
