package com.sy.adsdk.core

/**
 * One SDK event for EventReporter: the known fields (timing, error, request, source of the ad)
 * plus free values from put. params() gives the map that is stored and uploaded; "appid" groups
 * the upload and falls back to the initialised app id.
 */
class AnalyticsEvent {
    var eventId: String = ""
    var appId: String? = null
    var costTime: Long = -1L
    var errorCode: Int = 0
    var errorMsg: String? = null
    var url: String? = null
    var requestParams: String? = null
    var responseBody: String? = null
    var placementId: String? = null
    var requestId: String? = null
    var configData: String? = null
    var sourceType: String? = null
    var sourceTag: String? = null
    var sourceId: String? = null

    private val extras = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): AnalyticsEvent {
        if (value != null) {
            extras[key] = value
        }
        return this
    }

    fun params(): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map["appid"] = appId ?: SYAdConfig.defaultConfig?.appId ?: ""
        map["ts"] = System.currentTimeMillis()
        if (costTime >= 0) map["cost_time"] = costTime
        if (errorCode != 0) map["error_code"] = errorCode
        errorMsg?.let { map["error_msg"] = it }
        url?.let { map["url"] = it }
        requestParams?.let { map["req_params"] = it }
        responseBody?.let { map["resp_body"] = it }
        placementId?.let { map["slotId"] = it }
        requestId?.let { map["request_id"] = it }
        configData?.let { map["config_len"] = it.length }
        sourceType?.let { map["source_type"] = it }
        sourceTag?.let { map["source_tag"] = it }
        sourceId?.let { map["source_id"] = it }
        map.putAll(extras)
        return map
    }

    override fun toString(): String = "AnalyticsEvent(eventId=$eventId, params=${params()})"
}
