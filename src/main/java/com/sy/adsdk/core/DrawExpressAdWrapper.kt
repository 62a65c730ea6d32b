/*
 * Presents a loaded ad as a draw ad by handing its rendering to a feed express ad built from the
 * same item. The feed's show, click and close events are turned into the matching draw callbacks.
 * Rendering binds this ad's config into the feed first, and a failed render is reported to the
 * draw listener.
 */
package com.sy.adsdk.core

import android.content.Context
import android.view.View
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYDrawExpressAd
import com.sy.adsdk.api.ad.SYFeedExpressAd

/**
 * A loaded draw (full-screen feed) ad, drawn with the SDK's feed template.
 */
class DrawExpressAdWrapper(item: AdItem) : BaseExpressAd(item), SYDrawExpressAd {
    private val feed = FeedExpressAdImpl(item)
    /**
     * May be null or replaced at any time; each forwarded event reads the current value.
     */
    private var interactionListener: SYDrawExpressAd.AdInteractionListener? = null
    private var videoListener: SYDrawExpressAd.AdVideoListener? = null
    private var extInfo: Map<String, Any>? = null

    init {
        // The feed template reports show and click; they reach the host as draw ad callbacks.
        feed.setAdInteractionListener(object : SYFeedExpressAd.AdInteractionListener {
            override fun onFeedAdShow(ad: SYFeedExpressAd?) {
                interactionListener?.onDrawAdShow(this@DrawExpressAdWrapper)
            }

            override fun onFeedAdClick(ad: SYFeedExpressAd?) {
                interactionListener?.onDrawAdClick(this@DrawExpressAdWrapper)
            }

            override fun onFeedAdClose(ad: SYFeedExpressAd?) {
                interactionListener?.onDrawAdClose(this@DrawExpressAdWrapper)
            }
        })
    }

    override fun render(context: Context): View? {
        // Binds the config before rendering, so the feed template draws with this ad's settings.
        feed.bindConfig(adConfig)
        val view = feed.render(context)
        // A null view from the feed is reported as ERROR_REQUEST_UNKNOWN and then still returned,
        // so the caller also sees null.
        if (view == null) {
            interactionListener?.onDrawAdRenderFail(this, AdError(AdError.ERROR_REQUEST_UNKNOWN))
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
}
