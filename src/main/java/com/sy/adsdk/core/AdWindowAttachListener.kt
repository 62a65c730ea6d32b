package com.sy.adsdk.core

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Watches a native ad's view entering and leaving its window: on entry the exposure tracker
 * checks the views again; on leaving the listener removes itself.
 */
internal class AdWindowAttachListener(
    private val controller: NativeAdController,
    private val view: View,
    private val container: ViewGroup
) : ViewTreeObserver.OnWindowAttachListener {
    override fun onWindowAttached() {
        if (AdLog.enabled) AdLog.log("", "plgnative attached ad=${controller.ad.adItem.adId}, container=$container")
        ExposureTracker.lazyInstance.scheduleCheck()
    }

    override fun onWindowDetached() {
        try {
            view.viewTreeObserver.removeOnWindowAttachListener(this)
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }
}
