package com.sy.adsdk.core

/**
 * One exposure check pass of the tracker on the main thread; repeats every 200 ms while tracked
 * views remain unshown.
 */
internal class CheckRunnable(private val tracker: ExposureTracker) : Runnable {
    override fun run() {
        try {
            tracker.mHandlerRunning = true
            if (tracker.checkViewsShow()) {
                tracker.handler.postDelayed(this, 200L)
            } else {
                tracker.mHandlerRunning = false
            }
        } catch (t: Throwable) {
            tracker.mHandlerRunning = false
            AdLog.logException(t)
        }
    }
}
