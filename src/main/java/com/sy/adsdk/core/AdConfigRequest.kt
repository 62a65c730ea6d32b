/*
 * Builds one ad request from a slot's load parameters, sends it to the ad server and turns the
 * reply into an AdLoadResult or an AdError for the given AdLoadCallback. send reports a request
 * event, builds the JSON body, encrypts it when the config has a secret, signs the headers with a
 * timestamp and hands the reply to onResponse. onResponse and fail each report an outcome event
 * before posting their callback through AdSdkTaskRunner. The requestId kept on the instance ties
 * the events, the parsed ads and the result together.
 */
package com.sy.adsdk.core

import android.os.Build
import android.text.TextUtils
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import org.json.JSONObject

/**
 * One ad request for a slot's ad code to the ad server (SYAdConfig.serverUrl + "/sdk_ad/v1/get"),
 * signed and encrypted with the app's secret like the config request. The answer
 * {"code":0,"data":...,"encrypted":bool} carries {"ads":[...]}: the first ads asked for go to
 * the callback, the rest into the slot's cache. Requests and their outcome are reported as events.
 */
class AdConfigRequest(private val config: SYAdInitConfig, private val params: AdLoadParamsExt) {
    /**
     * Left empty until send fills it with a generated id; a caller may set it beforehand, and
     * every event, every parsed ad without its own id and the final AdLoadResult carry this value.
     */
    var requestId: String = ""

    fun send(callback: AdLoadCallback) {
        val slotId = params.slotId ?: ""
        // Only an empty id is replaced, so sending the same instance again reuses the first id.
        if (TextUtils.isEmpty(requestId)) {
            requestId = IdGenerator.generateId
        }
        val start = System.currentTimeMillis()
        val reqEvent = AnalyticsEvent()
        reqEvent.appId = config.appId
        reqEvent.placementId = slotId
        reqEvent.requestId = requestId
        // The request event goes out before the server check, so a send with no server still
        // counts as a request followed by a failure.
        EventReporter.get().sendEvent("sdk_ad_req", reqEvent)

        val base = SYAdConfig.serverUrl("")
        // An empty base url ends the request here with the code of ERROR_REQUEST_UNKNOWN and no
        // network call.
        if (base.isEmpty()) {
            fail(callback, AdError(AdError.ERROR_REQUEST_UNKNOWN.first, "no ad server set"), start, slotId)
            return
        }
        try {
            val body = JSONObject()
            body.put("media_id", config.appId)
            body.put("slot_id", slotId)
            // With org.json a null value removes the key, so the body has no ad_code field when
            // the ad code config is missing.
            body.put("ad_code", params.adCodeConfig?.adCode)
            body.put("request_id", requestId)
            // Without an ad config the server is asked for one ad of size 0 by 0.
            body.put("ad_count", params.adConfig?.adCount ?: 1)
            body.put("width", params.adConfig?.expressWidth ?: 0)
            body.put("height", params.adConfig?.expressHeight ?: 0)
            body.put("sdk_version", "2.5.4.000")
            body.put("os", 2)
            body.put("os_version", Build.VERSION.RELEASE)
            // The device id is sent only as its digest.
            body.put("device_id", CryptoUtil.digest(DeviceIdManager.deviceId))
            val context = AppContextProvider.getContext()
            body.put("app_package_name", PackageUtils.getPackageName(context))
            body.put("app_version", PackageUtils.getVersionName(context))

            val request = HttpRequest("$base/sdk_ad/v1/get")
            request.method = "POST"
            // The body is encrypted only when the config has a non-empty secret; a null result
            // from encrypt also falls back to plain JSON.
            val encrypted = if (config.appSecret.isNotEmpty()) CryptoUtil.encrypt(body.toString(), config.appSecret) else null
            if (encrypted != null) {
                request.body = CryptoUtil.encode(encrypted)
                request.headers["Content-Type"] = "application/hex"
            } else {
                request.body = body.toString()
                request.headers["Content-Type"] = "application/json"
            }
            // The timestamp is in seconds, and the key header signs the digest of that timestamp
            // text joined to the secret, so the key changes every second.
            val time = System.currentTimeMillis() / 1000
            request.headers["X-ADS-TIME"] = "$time"
            request.headers["X-ADS-KEY"] = StringUtil.sign(CryptoUtil.digest("$time" + config.appSecret))
            request.headers["ClientId"] = config.appId
            // The reply is handled in onResponse; any exception while building the request ends in
            // fail instead.
            request.send { result -> onResponse(result, callback, start, slotId) }
        } catch (t: Throwable) {
            AdLog.logException(t)
            fail(callback, AdError(AdError.ERROR_REQUEST_UNKNOWN), start, slotId)
        }
    }

    private fun onResponse(result: RequestError, callback: AdLoadCallback, start: Long, slotId: String) {
        // A failed HTTP call and an empty body both fail; the message falls back to the HTTP
        // status, such as "http 500".
        if (!result.isSuccess() || TextUtils.isEmpty(result.message)) {
            val code = result.resolveErrorCode(0)
            fail(callback, AdError(code, result.getErrorMessage() ?: "http ${result.code}"), start, slotId)
            return
        }
        try {
            val json = JSONObject(result.message)
            val code = json.optInt("code")
            if (code != 0) {
                // A non-zero server code is added to ERROR_ADREQUEST, so server code 3 gives
                // ERROR_ADREQUEST + 3 with the server's message.
                fail(callback, AdError(AdError.ERROR_ADREQUEST + code, json.optString("message")), start, slotId)
                return
            }
            var data = json.optString("data")
            // Only data the reply flags as encrypted is decrypted, with the same secret that
            // signed the request.
            if (json.optBoolean("encrypted")) {
                data = CryptoUtil.decrypt(data, config.appSecret, false)
            }
            // Empty data gives an empty list, which still ends in onAdLoaded with no ads.
            val items = if (TextUtils.isEmpty(data)) emptyList() else AdItem.parseList(JSONObject(data).optJSONArray("ads"), requestId)
            for (item in items) {
                // Ads without their own slot id take the requested one, so the cache and the
                // events file them under this slot.
                if (TextUtils.isEmpty(item.slotId)) item.slotId = slotId
            }
            // An ad count of 0 or below still delivers one ad. With 3 wanted and 5 parsed, the
            // first 3 are delivered and the last 2 are cached.
            val wanted = (params.adConfig?.adCount ?: 1).coerceAtLeast(1)
            val delivered = items.take(wanted)
            // Ads beyond those asked for are kept for the next load of the slot.
            for (extra in items.drop(wanted)) {
                BaseAdLoader.cache.put(slotId, extra, CACHE_TTL_MS)
            }
            val event = AnalyticsEvent()
            event.appId = config.appId
            event.placementId = slotId
            event.requestId = requestId
            event.costTime = System.currentTimeMillis() - start
            // count is every parsed ad, the cached ones included.
            event.put("count", items.size)
            EventReporter.get().sendEvent("sdk_ad_resp_suc", event)
            // The success event is sent before the callback is posted, so it is recorded even if
            // the callback's own code fails.
            AdSdkTaskRunner.submitCallback { callback.onAdLoaded(AdLoadResult(delivered, requestId, slotId)) }
        } catch (t: Throwable) {
            AdLog.logException(t)
            fail(callback, AdError(AdError.ERROR_REQUEST_UNKNOWN), start, slotId)
        }
    }

    /**
     * Reports the failure with its elapsed time and error, then posts onAdFailed; every failing
     * path of send and onResponse ends here.
     */
    private fun fail(callback: AdLoadCallback, error: AdError, start: Long, slotId: String) {
        val event = AnalyticsEvent()
        event.appId = config.appId
        event.placementId = slotId
        event.requestId = requestId
        event.costTime = System.currentTimeMillis() - start
        event.errorCode = error.code
        event.errorMsg = error.message
        EventReporter.get().sendEvent("sdk_ad_resp_fail", event)
        AdSdkTaskRunner.submitCallback { callback.onAdFailed(error) }
    }

    companion object {
        /**
         * 30 × 60 × 1000 = 1 800 000 ms, so surplus ads stay cached for 30 minutes.
         */
        const val CACHE_TTL_MS = 30 * 60 * 1000L
    }
}
