package com.sy.adsdk.core

import com.sy.adsdk.ui.view.AdInteractionView

/**
 * Records a completed shake of a native ad with the device's state ("sdk_shake_info"), when the
 * remote config asks for it.
 */
internal class ShakeCollectCallback(private val controller: NativeAdController) : AdInteractionView.OnShakeCollectInfoCallback {
    override fun onShakeCollectInfo() {
        val item = controller.ad.adItem
        val event = AnalyticsEvent()
        event.placementId = item.slotId
        event.requestId = item.requestId
        event.put("adid", item.adId)
        event.put("foreground", if (AppContextProvider.isForeground) 1 else 0)
        EventReporter.get().sendEvent("sdk_shake_info", event)
    }
}
