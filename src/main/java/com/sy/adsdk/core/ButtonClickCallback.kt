/*
 * When the callback's data is true, reports the button's click URL, then calls its click listener
 * with a null view; any other data does nothing.
 */
package com.sy.adsdk.core

import com.sy.adsdk.adx.ui.view.AdxPlgClickButton
import com.sy.adsdk.api.internal.AdCallback

class ButtonClickCallback(private val button: AdxPlgClickButton) : AdCallback<Any?> {
    override fun onCall(data: Any?, code: Int?, message: String?) {
        if (data as Boolean? == true) {
            AdxPlgClickButton.reportClickUrl(button)
            button.onClickCallback?.onClick(null)
        }
    }
}
