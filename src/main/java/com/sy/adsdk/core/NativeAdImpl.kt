package com.sy.adsdk.core

import android.view.View
import android.view.ViewGroup
import com.sy.adsdk.api.ad.SYDownloadListener
import com.sy.adsdk.api.ad.SYNativeAd

/**
 * A loaded native ad: the host draws its texts and images and binds its container; the
 * NativeAdController then counts the exposure and handles clicks.
 */
internal class NativeAdImpl(item: AdItem) : BaseExpressAd(item), SYNativeAd {
    private val controller = NativeAdController(this)

    override fun getTitle(): String = adItem.title

    override fun getDescription(): String = adItem.description

    override fun getIconUrl(): String = adItem.iconUrl

    override fun getImageUrl(): String = adItem.imageInfo()?.url ?: ""

    override fun bindAdToView(container: ViewGroup, clickViews: List<View>, listener: SYNativeAd.AdInteractionListener?) {
        controller.bindNativeAd(container, clickViews, listener)
    }

    override fun setDownloadListener(listener: SYDownloadListener?) {
        controller.downloadListener = listener
    }
}
