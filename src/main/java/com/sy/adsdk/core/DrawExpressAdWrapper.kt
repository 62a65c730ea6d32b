package com.sy.adsdk.core

import android.content.Context
import android.view.View
import com.sy.adsdk.api.ad.SYDrawExpressAd

/**
 * A loaded draw (full-screen feed) ad, drawn with the SDK's feed template.
 */
class DrawExpressAdWrapper(item: AdItem) : BaseExpressAd(item), SYDrawExpressAd {
    private val feed = FeedExpressAdImpl(item)
    private var interactionListener: SYDrawExpressAd.AdInteractionListener? = null
    private var videoListener: SYDrawExpressAd.AdVideoListener? = null
    private var extInfo: Map<String, Any>? = null

    override fun render(context: Context): View? {
        feed.bindConfig(adConfig)
        val view = feed.render(context)
        if (view == null) {
            interactionListener?.onDrawAdRenderFail(this, com.sy.adsdk.api.ad.AdError(com.sy.adsdk.api.ad.AdError.ERROR_REQUEST_UNKNOWN))
        }
        return view
    }

    override fun setAdInteractionListener(listener: SYDrawExpressAd.AdInteractionListener?) {
        interactionListener = listener
    }

    override fun setExtInfo(extInfo: Map<String, Any>?) {
        this.extInfo = extInfo
    }

    override fun setVideoListener(videoListener: SYDrawExpressAd.AdVideoListener?) {
        this.videoListener = videoListener
    }

    override fun markShow(): Boolean {
        val first = super.markShow()
        if (first) interactionListener?.onDrawAdShow(this)
        return first
    }

    override fun markClick(clickInfo: ClickInfo?, source: Int): Boolean {
        val reported = super.markClick(clickInfo, source)
        if (reported) interactionListener?.onDrawAdClick(this)
        return reported
    }
}
