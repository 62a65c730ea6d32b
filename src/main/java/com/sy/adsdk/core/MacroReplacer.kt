/*
 * Fills the placeholders in tracking URLs from a Macro. replaceMacros builds an ordered list of
 * placeholder/value pairs, some added only under conditions, and replaces each placeholder
 * literally throughout the URL. replaceEventTime does the same for the event time alone and falls
 * back to the input URL if anything throws.
 */
package com.sy.adsdk.core

import android.text.TextUtils

abstract class MacroReplacer {
    companion object {
        @JvmStatic
        fun replaceMacros(data: Macro, url: String?): String {
            val result = ArrayList<Pair<String, String>>()
            result.add("__AZMX__" to data.downX)
            result.add("__AZMY__" to data.downY)
            result.add("__AZCX__" to data.upX)
            result.add("__AZCY__" to data.upY)
            result.add("__SLOTX__" to data.adWidth)
            result.add("__SLOTY__" to data.adHeight)
            result.add("__ASLD__" to data.actionType)
            result.add("__ASLOT_DTY__" to data.destroy)
            result.add("__ASLOT_CLMD__" to data.calledMedia)
            result.add("__AEVENTTIME__" to data.eventTime)
            // Placeholders left out of the list stay untouched in the URL, so with replaceAcc
            // false a "__AXMAXACC__" in the URL remains as written.
            if (data.replaceAcc) {
                result.add("__AXMAXACC__" to data.maxAccX)
                result.add("__AYMAXACC__" to data.maxAccY)
                result.add("__AZMAXACC__" to data.maxAccZ)
            }
            if (!TextUtils.isEmpty(data.clickTime)) {
                result.add("__DOWN_TIME__" to data.clickTime)
            }
            // Turn values are substituted only for action type "5"; for any other type the turn
            // placeholders pass through unchanged.
            if (data.actionType == "5") {
                result.add("__ATURNX__" to data.maxTurnX)
                result.add("__ATURNY__" to data.maxTurnY)
                result.add("__ATURNZ__" to data.maxTurnZ)
                result.add("__ATURNTIME__" to data.turnTime)
            }
            // Each pair replaces every occurrence, in list order. For example,
            // "x=__AZMX__&y=__AZMY__" with downX "12" and downY "34" becomes "x=12&y=34". A null
            // or empty URL yields "".
            if (!url.isNullOrEmpty()) {
                var tk: String = url
                for ((macroName, macroValue) in result) {
                    tk = tk.replace(macroName, macroValue)
                }
                return tk
            }
            return ""
        }

        @JvmStatic
        fun replaceEventTime(data: Macro, url: String?): String {
            try {
                val result = ArrayList<Pair<String,String>>()
                result.add("__AEVENTTIME__" to data.eventTime)
                if (!url.isNullOrEmpty()) {
                    var tk: String = url
                    for ((macroName, macroValue) in result) {
                        tk = tk.replace(macroName, macroValue)
                    }
                    return tk
                }
                return ""
            } catch (t: Throwable) {
            }
            // This is reached only when building or replacing threw; the input URL comes back
            // unchanged, or "" for null.
            return url ?: ""
        }
    }
}
