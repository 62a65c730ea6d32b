package com.sy.adsdk.core

import com.sy.adsdk.api.internal.AdCallback

/**
 * After a native ad's click ran (data true), counts it: show first if needed, then the click.
 */
internal class ClickResultCallback(private val controller: NativeAdController, private val source: Int) : AdCallback<Any?> {
    override fun onCall(data: Any?, code: Int?, message: String?) {
        if (data as Boolean? == true) {
            if (AdLog.enabled) AdLog.log("", "native click handled, action=$code, source=$source")
            controller.clickAd()
        }
    }
}
