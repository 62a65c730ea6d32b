package com.sy.adsdk.core

/**
 * One tracking url waiting in UrlMonitorReporter's queue, with its headers, timeouts and retry
 * rule. callback gets (success, status code, message) once, after the last attempt.
 */
class MonitorJob(
    val url: String,
    val headers: Map<String?, String?>?,
    val callback: ((Boolean, Int, String) -> Unit)?,
    val userAgent: String,
    val timeout: Int,
    val retry: Int,
    val retryDelay: Long,
    val useOkHttp: Boolean
) {
    /** Attempts made so far, counting the one in flight. */
    var requestCount: Int = 0

    /** Delay before the next attempt: retryDelay doubled per earlier attempt. */
    val backoff: Long
        get() = if (requestCount <= 1) retryDelay else retryDelay shl (requestCount - 1).coerceAtMost(5)
}
