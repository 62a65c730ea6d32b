package com.sy.adsdk.core

import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends one app's batch of stored events to the event endpoint of the SDK's server
 * (SYAdConfig.serverUrl + "/sdk_event/v1/report"), as an encrypted hex body signed like the
 * config request. The callback gets true only for a 2xx answer whose JSON code is 0. Without a
 * server address setting the batch stays stored.
 */
object EventUploader {
    const val PATH = "/sdk_event/v1/report"

    @JvmStatic
    fun upload(appId: String, events: JSONArray, callback: ((Boolean) -> Unit)?) {
        val base = SYAdConfig.serverUrl("")
        if (base.isEmpty()) {
            if (AdLog.enabled) AdLog.log("EventReport", "no event server set, keep ${events.length()} events")
            callback?.invoke(false)
            return
        }
        val config = AdConfigStore.get(null)
        val secret = config?.appSecret ?: ""
        val body = JSONObject()
        body.put("appid", appId)
        body.put("sdk_version", "2.5.4.000")
        body.put("events", events)
        val request = HttpRequest(base + PATH)
        request.method = "POST"
        val encrypted = if (secret.isNotEmpty()) CryptoUtil.encrypt(body.toString(), secret) else null
        if (encrypted != null) {
            request.body = CryptoUtil.encode(encrypted)
            request.headers["Content-Type"] = "application/hex"
        } else {
            request.body = body.toString()
            request.headers["Content-Type"] = "application/json"
        }
        val time = System.currentTimeMillis() / 1000
        request.headers["X-ADS-TIME"] = "$time"
        request.headers["X-ADS-KEY"] = StringUtil.sign(CryptoUtil.digest("$time$secret"))
        request.headers["ClientId"] = appId
        request.send { result ->
            var ok = result.isSuccess()
            if (ok) {
                ok = try {
                    JSONObject(result.message ?: "").optInt("code", -1) == 0
                } catch (t: Throwable) {
                    false
                }
            }
            if (AdLog.enabled) AdLog.log("EventReport", "upload ${events.length()} events, code=${result.code}, ok=$ok")
            callback?.invoke(ok)
        }
    }
}
