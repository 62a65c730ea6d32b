package com.sy.adsdk.core

/**
 * Marks a native ad as downloading once its click started the download.
 */
internal class AdClickCallback(private val controller: NativeAdController) : AdClickHandler.Listener {
    override fun onClickAction(item: AdItem?, action: Int) {
        if (action == AdClickHandler.ACTION_DOWNLOAD) {
            controller.interactionType = 2
        }
    }
}
