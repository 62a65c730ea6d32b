package com.sy.adsdk.core

import com.sy.adsdk.ui.view.AdInteractionView

/**
 * Records a completed shake of an ad with the app's state ("sdk_shake_info"), when the remote
 * config asks for it.
 */
internal class ShakeCollectCallback(private val item: AdItem?) : AdInteractionView.OnShakeCollectInfoCallback {
    constructor(controller: NativeAdController) : this(controller.ad.adItem)

    constructor(adData: AdData) : this(adData.adItem)

    override fun onShakeCollectInfo() {
        val event = AnalyticsEvent()
        event.placementId = item?.slotId
        event.requestId = item?.requestId
        event.put("adid", item?.adId)
        event.put("foreground", if (AppContextProvider.isForeground) 1 else 0)
        EventReporter.get().sendEvent("sdk_shake_info", event)
    }
}
