package com.sy.adsdk.core

import android.content.Context
import android.view.View
import com.sy.adsdk.api.ad.SYBannerAd

/**
 * A loaded banner ad, drawn with the SDK's feed template.
 */
class BannerAd(item: AdItem) : BaseExpressAd(item), SYBannerAd {
    private val feed = FeedExpressAdImpl(item)

    override fun render(context: Context): View? {
        feed.bindConfig(adConfig)
        return feed.render(context)
    }

    override fun destroy() {
        feed.destroy()
        super.destroy()
    }
}
