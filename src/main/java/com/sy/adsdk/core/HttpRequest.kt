package com.sy.adsdk.core

import android.net.Uri

/**
 * One HTTP request of the SDK (config, ad, event upload, tracking url). send runs it on a
 * worker thread through HttpRequestExecutor (okhttp) and hands the result to the callback.
 * The body is `body` when set, else `params` form- or json-encoded (contentType "json").
 */
class HttpRequest(var url: String) {
    var method: String = "GET"
    val headers: MutableMap<String, String> = LinkedHashMap()
    val params: MutableMap<String, Any> = LinkedHashMap()
    var body: String? = null
    var contentType: String? = null
    var compress: Boolean = false
    var connectTimeout: Int = 0
    var readTimeout: Int = 0
    var isAutoDecompress: Boolean = false
    var isMonitor: Boolean = false
    var showLog: Boolean = false
    var useOkHttp: Boolean = true

    /** Whether the shared okhttp client may be used; when false a client with this request's timeouts is built. */
    var okcEnabled: Boolean = true
    var backoffMs: Long = 0L
    var progressListener: ((Long, Long) -> Unit)? = null
    var checkBody: ((String?) -> Boolean)? = null

    /** For GET the params go into the query; other methods send them in the body. */
    fun buildUrl(): String {
        if (method != "GET" || params.isEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        for ((k, v) in params) {
            builder.appendQueryParameter(k, v.toString())
        }
        return builder.build().toString()
    }

    fun send(callback: HttpCallback?) {
        AdSdkTaskRunner.post(Runnable { runNow(callback) })
    }

    /** Runs the request on the caller's thread. */
    fun runNow(callback: HttpCallback?): RequestError {
        val executor = HttpRequestExecutor()
        executor.monitorClient = isMonitor
        executor.disableClientCache = !okcEnabled || connectTimeout > 0 || readTimeout > 0
        val result = executor.execute(this).second
        if (showLog && AdLog.enabled) {
            AdLog.log("", "http $method $url -> ${result.code}")
        }
        try {
            callback?.onResponse(result)
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
        return result
    }

    override fun toString(): String = "HttpRequest($method $url)"
}
