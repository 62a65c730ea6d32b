package com.sy.adsdk.core

import android.content.Context

/**
 * Records that an ad was filled and is ready to be shown ("sdk_ad_fill"), with its id and the
 * kind of fill (0 from a server response).
 */
object AdImpressionReporter {
    @JvmStatic
    fun report(context: Context?, adId: String?, type: Int, extra: Map<String, Any?>?) {
        try {
            val event = AnalyticsEvent()
            event.put("adid", adId ?: "")
            event.put("fill_type", type)
            extra?.forEach { (k, v) -> event.put(k, v) }
            EventReporter.get().sendEvent("sdk_ad_fill", event)
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
