package com.sy.adsdk.core

import android.view.ViewGroup
import com.sy.adsdk.ui.view.AdInteractionView

/**
 * A shake, slide or tap on a native ad's interaction layer runs the ad's click from its container.
 */
internal class ActionCallback(
    private val controller: NativeAdController,
    private val container: ViewGroup,
    private val view: AdInteractionView
) : AdInteractionView.OnActionListener {
    override fun onClick(clickId: Int) {
        try {
            controller.shakeSensor.click(container.context, ClickResultCallback(controller, clickId))
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    override fun onFinishBurstCount() {
        view.visibility = android.view.View.GONE
    }
}
