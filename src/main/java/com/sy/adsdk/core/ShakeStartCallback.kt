/*
 * Sends one sdk_shake_start event per call with the item's slot, request and ad ids; the extra
 * constructors only take the item from a controller or ad data.
 */
package com.sy.adsdk.core

import com.sy.adsdk.ui.view.AdInteractionView

/**
 * Records that the user began shaking for an ad ("sdk_shake_start").
 */
internal class ShakeStartCallback(private val item: AdItem?) : AdInteractionView.OnShakeStartCallback {
    constructor(controller: NativeAdController) : this(controller.ad.adItem)

    constructor(adData: AdData) : this(adData.adItem)

    override fun onShakeStart() {
        val event = AnalyticsEvent()
        event.placementId = item?.slotId
        event.requestId = item?.requestId
        event.put("adid", item?.adId)
        EventReporter.get().sendEvent("sdk_shake_start", event)
    }
}
