package com.sy.adsdk.core

import android.view.View
import com.sy.adsdk.ui.view.AdInteractionView

/**
 * Gives the interaction layer the size of the ad's container, as [width, height] in pixels.
 */
class ContainerCallback(private val container: View) : AdInteractionView.OnGetContainerCallback {
    override fun onGetContainerSize(): Any = intArrayOf(container.width, container.height)
}
