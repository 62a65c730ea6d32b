/*
 * Ties exposure tracking to a view's window attachment. Attaching asks tracker to check video play
 * for group. Detaching removes the three tree-observer listeners this object carries, drops the
 * view's TrackedRecord from the tracker's per-host list, and clears the tracker's pre-playable
 * record if it was that record. Lists in mTrackedViews are keyed by the string form of the view's
 * unwrapped context, and a host key is deleted once its list is empty.
 */
package com.sy.adsdk.core

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * 曝光滑动/布局/焦点变化监听器：attach 时检查视频播放，detach 时清理跟踪
 */
internal class ExposureAttachListener(
    private val tracker: ExposureTracker,
    private val group: ViewGroup,
    val focusListener: ViewTreeObserver.OnWindowFocusChangeListener,
    private val scrollListener: ViewTreeObserver.OnScrollChangedListener,
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        tracker.checkVideoViewPlay(group)
    }

    override fun onViewDetachedFromWindow(v: View) {
        try {
            // If no list is stored under this key, list is null and only the host-key removal at
            // the end takes effect.
            val hostKey = ExposureTracker.unwrapContext(v.context).toString()
            val list = tracker.mTrackedViews[hostKey]
            if (AdLog.enabled) {
                AdLog.log("", "${tracker.TAG} detached onViewDetachedFromWindow list= $list")
            }
            v.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            var record: TrackedRecord? = null
            // The scan keeps the last record whose target is v. Removal waits until the loop ends,
            // so the list is not modified while it is being iterated.
            list?.forEach { r ->
                if (r.target == v) {
                    record = r
                }
            }
            val nn = record
            if (nn != null) {
                AdLog.log("", "${tracker.TAG} detached remove $nn")
                list?.remove(nn)
                if (nn == tracker.mPrePlayableRecord) {
                    tracker.mPrePlayableRecord = null
                }
            }
            // Both a missing list and one just emptied by the removal above delete the host key.
            if (list == null || list.isEmpty()) {
                tracker.mTrackedViews.remove(hostKey)
            }
        } catch (th: Throwable) {
            // Any failure is only logged, so detach never throws into the view system, but every
            // step after the failing one is skipped.
            AdLog.logException(th)
        }
    }
}
