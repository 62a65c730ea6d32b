/*
 * Lets a view group's first attachment to a window trigger one deferred exposure check. On attach
 * it unregisters the listener held in listenerRef from group and asks tracker to post a showCheck
 * for exposure. A detach that comes first unregisters it with no check.
 */
package com.sy.adsdk.core

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/**
 * 单次 attach 监听器：首次 attached 后移除自身，并补发 showCheck
 */
internal class AttachStateOnceListener(
    private val listenerRef: Ref.ObjectRef<View.OnAttachStateChangeListener?>,
    private val tracker: ExposureTracker,
    private val exposure: TrackedRecord,
    private val group: ViewGroup
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // The reference is read when the callback runs, so the creator can fill it after
        // construction. While it is still null nothing is removed and the listener stays
        // registered on group.
        listenerRef.element?.let { group.removeOnAttachStateChangeListener(it) }
        tracker.postShowCheck(exposure)
    }

    override fun onViewDetachedFromWindow(v: View) {
        listenerRef.element?.let { group.removeOnAttachStateChangeListener(it) }
    }
}
