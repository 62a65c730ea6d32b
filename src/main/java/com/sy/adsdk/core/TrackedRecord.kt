/*
 * Mutable tracking state for one target view, defaulting to a limit duration of 1000 and a height
 * percent of 0.5; the fields declared in the class body are left out of equals, hashCode and copy.
 */
package com.sy.adsdk.core

import android.view.ViewGroup

data class TrackedRecord(
    var codeId: String = "",
    var limitDuration: Long = 1000,
    var heightPercent: Float = 0.5f,
    var stayDuration: Long = 0,
    var hasReported: Boolean = false,
    var target: ViewGroup? = null,
    var modelKey: String? = ""
) {
    var shownAt: Long = 0L
    var onShown: (() -> Unit)? = null
    var visible: Boolean = false
    var tracking = false
    var onTimeout: (() -> Boolean)? = null
    var paused: Boolean = false
    var finished: Boolean = false
}
