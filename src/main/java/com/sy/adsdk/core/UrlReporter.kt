/*
 * Sends one tracking URL and reports success or failure to an optional callback. report chooses
 * between two paths using the remote flag "ebl_url_new_rep". The queued path packs URL, headers,
 * user agent, timeout and retry settings into a MonitorJob on UrlMonitorReporter, while the direct
 * path builds a GET HttpRequest itself. Remote values are read only when SYAdConfig has a config
 * and ConfigManager has a remote config, and a failed read keeps its default. Queued results pass
 * through onReportResult, which sends failures to AdDownloadTracker.
 */
package com.sy.adsdk.core

import android.os.SystemClock

/**
 * 事件上报
 */
class UrlReporter(val url: String) {
    /**
     * addHeaders creates this map on first use and later calls merge into it. A key added twice
     * keeps its last value but its first position.
     */
    var headers: LinkedHashMap<String?, String?>? = null
    /**
     * Counts only direct-path attempts; the queued path leaves it unchanged.
     */
    var attemptCount: Int = 0
    var reportType: Int = 0
    /**
     * Set on the first report call and never reset, so the elapsed time tracked on failure is
     * measured from the first attempt.
     */
    var startTime: Long = 0L
    var reportChannel: String? = ""
    /**
     * These four fields are read only when a failure is passed to AdDownloadTracker.
     */
    var reportCategory: String? = ""
    var reportSource: String? = ""
    var reportExtra: String? = ""

    fun addHeaders(httpHeaders: Map<String?,String?>) {
        try {
            if (headers == null) {
                headers = linkedMapOf()
            }

            headers?.putAll(httpHeaders)
        } catch (t: Throwable) {
        }
    }

    fun report(callback: Function1<Boolean, Unit>?) {
        try {
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
            var newv = false
            if (SYAdConfig.defaultConfig != null) {
                val remoteConfig = ConfigManager.instance.value.remoteConfig
                if (remoteConfig != null) {
                    try {
                        // A missing config or a value of another type leaves newv false, which
                        // selects the direct path below.
                        newv = remoteConfig.getValue(false, "ebl_url_new_rep") as Boolean
                    } catch (t: Throwable) {
                    }
                }
            }
            if (newv) {
                val userAgent = if (AppContextProvider.application != null) {
                    DeviceInfoProvider.getUserAgent(AppContextProvider.getContext())
                } else {
                    ""
                }
                val settings = SYAdConfig
                var timeout = 10
                if (settings.config != null) {
                    val remoteConfig = ConfigManager.instance.value.remoteConfig
                    if (remoteConfig != null) {
                        try {
                            timeout = remoteConfig.getValue(10, "url_rep_tout") as Int
                        } catch (t: Throwable) {
                        }
                    }
                }
                // The remote value is in seconds, so the default 10 becomes 10000 ms. It is passed
                // to the job as given.
                val timeoutMs = timeout * 1000
                var retryCount = 0
                if (settings.config != null) {
                    val remoteConfig = ConfigManager.instance.value.remoteConfig
                    if (remoteConfig != null) {
                        try {
                            retryCount = remoteConfig.getValue(0, "ebl_url_rep_retry") as Int
                        } catch (t: Throwable) {
                        }
                    }
                }
                // Without usable remote values the job gets 0 retries and a 0 ms retry delay.
                var retryDelay = 0L
                if (settings.config != null) {
                    val remoteConfig = ConfigManager.instance.value.remoteConfig
                    if (remoteConfig != null) {
                        try {
                            retryDelay = remoteConfig.getValue(0L, "ebl_url_rep_retry_delay") as Long
                        } catch (t: Throwable) {
                        }
                    }
                }
                // The result lambda routes every outcome through onReportResult with this
                // reporter, so the callback and failure tracking behave the same for queued jobs.
                val monitorJob = MonitorJob(
                    url, headers,
                    { success, statusCode, msg ->
                        onReportResult(callback, this, success, statusCode, msg)
                    },
                    userAgent, timeoutMs, retryCount, retryDelay, settings.getEnableOkHttp()
                )
                UrlMonitorReporter.instance.enqueue(monitorJob)
                return
            }
            attemptCount += 1
            // Without a network connection the callback gets false at once, and this early exit
            // never reaches AdDownloadTracker.
            if (!NetworkChecker.isConnected(AppContextProvider.appContext)) {
                callback?.invoke(false)
                return
            }

            val httpRequest = HttpRequest(url)

            // A header named exactly "User-Agent" in headers wins. Entries with a null key or
            // value are skipped. The device user agent, or "" when there is no application, is
            // added only when no such header was given.
            var uaFound = false
            headers?.let {
                it.entries.forEach { entry ->
                    if (entry.key == "User-Agent") {
                        uaFound = true
                    }
                    val key = entry.key
                    val value = entry.value
                    if (key != null && value != null) {
                        httpRequest.headers[key] = value
                    }
                }
            }
            if (!uaFound) {
                httpRequest.headers["User-Agent"] = if (AppContextProvider.application != null) {
                    DeviceInfoProvider.getUserAgent(AppContextProvider.getContext())
                } else {
                    ""
                }
            }

            val settings = SYAdConfig
            // 超时时间
            var timeout = 10
            if (settings.config != null) {
                val remoteConfig = ConfigManager.instance.value.remoteConfig
                if (remoteConfig != null) {
                    try {
                        timeout = remoteConfig.getValue(10, "url_rep_tout") as Int
                    } catch (t: Throwable) {
                    }
                }
            }
            var timeoutMs: Int = timeout * 1000
            val minTimeoutMs = 10000
            // The direct path never waits less than 10 seconds: a remote value of 3 gives 3000 ms,
            // which is raised to 10000, while 20 gives 20000 ms.
            if (timeoutMs < minTimeoutMs) {
                timeoutMs = minTimeoutMs
            }
            // Runs only when logging is on; it reads the same okc value that is looked up again
            // below for the request.
            if (AdLog.enabled) {
                var okc = false
                if (settings.config != null) {
                    val remoteConfig = ConfigManager.instance.value.remoteConfig
                    if (remoteConfig != null) {
                        try {
                            okc = remoteConfig.getValue(true, "ebl_url_rep_okc") as Boolean
                        } catch (t: Throwable) {
                            okc = true
                        }
                    }
                }
                AdLog.log("", "plgurlreport timeout=" + timeoutMs + ", useok=" + settings.getEnableOkHttp() + ", repokc=" + okc)
            }
            httpRequest.useOkHttp = settings.getEnableOkHttp()
            httpRequest.connectTimeout = timeoutMs
            httpRequest.readTimeout = timeoutMs
            // Stays false without a remote config. It turns true when a remote config exists but
            // its value cannot be read as a Boolean.
            var urlRepOkc = false
            if (settings.config != null) {
                val remoteConfig = ConfigManager.instance.value.remoteConfig
                if (remoteConfig != null) {
                    try {
                        urlRepOkc = remoteConfig.getValue(true, "ebl_url_rep_okc") as Boolean
                    } catch (t: Throwable) {
                        urlRepOkc = true
                    }
                }
            }
            httpRequest.okcEnabled = urlRepOkc
            httpRequest.method = "GET"

            // HttpResponseCallback receives this reporter together with the caller's callback.
            httpRequest.send(HttpResponseCallback(this, callback))
        } catch (t: Throwable) {
            // Any exception during setup is only logged, and the callback is not called in that
            // case.
            AdLog.logException(t)
        }
    }

    companion object {

        @JvmStatic
        fun onReportResult(
            callback: Function1<Boolean, Unit>?,
            reporter: UrlReporter,
            result: Boolean,
            statusCode: Int,
            msg: String
        ) {
            // On success the method only calls back. On failure it calls back false, then tracks
            // the URL, status code, message and time since startTime; for example, a startTime of
            // 5000 and a failure at 7500 gives 2500 ms.
            if (result) {
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
                val delt = SystemClock.elapsedRealtime() - reporter.startTime
                AdDownloadTracker.track(
                    reporter.url, reporter.reportType, statusCode, reporter.reportSource, reporter.reportChannel, reporter.reportCategory, reporter.reportExtra, msg, delt
                )
            }
        }
    }
}
