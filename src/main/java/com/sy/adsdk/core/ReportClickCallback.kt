/*
 * On a true result, marks the holder as clicked, reports the click and starts download tracking
 * for its ad, slot and position; false or null does nothing.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCallback

/**
 * 点击之后要做的事情
 */
class ReportClickCallback(private val adView: AdHolder, private val position: Int) :
    AdCallback<Any?> {
    override fun onCall(data: Any?, code: Int?, message: String?) {
        val needDownload: Boolean = data as Boolean? == true
        if (needDownload) {
            adView.isAlreadyClick = true
            adView.reportClick()
            adView.clickInfo
            AdDownloadTracker.track(adView.adsBean, adView.adSlot, position)
        }
    }
}
