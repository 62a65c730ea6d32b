/*
 * Decides when tracked ad views count as exposed, and which visible video view should play.
 * trackView files a TrackedRecord under a key built from the view's unwrapped context, hooks
 * layout, scroll and window-focus listeners onto the view, and runs a first check through
 * trackRecord and checkAndShow. A record stays out of checkViewsShow until that first check sets
 * paused; from then on checkViewsShow adds up on-screen time and calls onShown once limitDuration
 * is reached. checkVideoViewPlay, run on layout and scroll, plays the video closest to the
 * screen's vertical centre and stops the one played before. Both checks are synchronized and
 * guarded by flags, so re-entrant calls return early.
 */
package com.sy.adsdk.core

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.content.res.Resources
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

/**
 *
 * 曝光追踪管理类
 *
 *
 */
internal class ExposureTracker {
    /**
     * Records grouped by the toString of the view's unwrapped context; the synchronized map and
     * copy-on-write lists let the checks iterate while records are added or removed.
     */
    val mTrackedViews: MutableMap<String, CopyOnWriteArrayList<TrackedRecord>> =
        Collections.synchronizedMap(HashMap())
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * scheduleCheck posts this to the main-looper handler, so the periodic check runs on the main
     * thread.
     */
    val checkRunnable: CheckRunnable = CheckRunnable(this)
    /**
     * Only whether it is non-null matters here: a non-null value turns on the foreground test in
     * checkViewsShow.
     */
    var appState: AppState? = null
    /**
     * Record whose video checkVideoViewPlay last started; clearing it on replace or untrack means
     * that view is not told to stop later.
     */
    var mPrePlayableRecord: TrackedRecord? = null
    val TAG: String = "host"
    /**
     * Re-entrancy guard for checkVideoViewPlay, reset by hand on each exit path because its try
     * has no finally.
     */
    var mCheckingVideoPlay = false
    /**
     * True while checkViewsShow iterates; nested calls then return true at once, and scheduleCheck
     * posts nothing.
     */
    var mCheckShowing:Boolean = false
    var mHandlerRunning = false
    /**
     * While true, scheduleCheck posts nothing.
     */
    var mHasUnShow = false;

    fun untrack(view: View?) {
        if (view == null) {
            return
        }

        try {
            // Must build the key exactly as trackView does, or the view's list is not found.
            val key = unwrapContext(view.context).toString()
            val list = mTrackedViews.get(key)
            if (AdLog.enabled) {
                AdLog.log("", "$TAG untrack list=$list")
            }

            var removeRecord: TrackedRecord? = null
            if (list != null) {
                // If several records share the view, the last one in the list is the one removed.
                for (trackedRecord in list) {
                    if (trackedRecord.target == view) {
                        removeRecord = trackedRecord
                    }
                }
            }

            if (removeRecord != null) {
                list?.remove(removeRecord)
                AdLog.log("", "$TAG untrack remove $removeRecord")
                if (removeRecord == mPrePlayableRecord) {
                    mPrePlayableRecord = null
                }
            }

            // Drops the key once its list is empty, so later trackView calls start a fresh list.
            if (list == null || list.isEmpty()) {
                mTrackedViews.remove(key)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * 开始追踪某条记录的曝光情况
     *
     * @param trackedRecord 被追踪的记录
     */
    fun trackRecord(
        trackedRecord: TrackedRecord
    ) {
        val target = trackedRecord.target ?: return
        try {
            if (AdLog.enabled) {
                AdLog.log(
                    "",
                    ("$TAG track view newlogic codeId=" + trackedRecord.codeId + ", duration=" + trackedRecord.limitDuration
                            + ", heightPercent=" + trackedRecord.heightPercent + ", splash=" + trackedRecord.tracking)
                )
            }
            // An attached view gets its first check after limitDuration; a detached one is checked
            // as soon as it attaches, with no delay, and a detach first only schedules the
            // periodic check. Either way the listener removes itself after one event.
            if (target.isAttachedToWindow()) {
                postShowCheck(trackedRecord)
            } else {
                var listener: View.OnAttachStateChangeListener? = null
                listener =
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(attachedView: View) {
                            checkAndShow(trackedRecord)
                            target.removeOnAttachStateChangeListener(listener)
                        }

                        override fun onViewDetachedFromWindow(detachedView: View) {
                            scheduleCheck()
                            target.removeOnAttachStateChangeListener(listener)
                        }
                    }
                target.addOnAttachStateChangeListener(listener)
            }
        } catch (t: Throwable) {
            // Setting paused on failure still lets checkViewsShow pick the record up.
            trackedRecord.paused = true
        }
    }

    fun checkAndShow(trackedRecord: TrackedRecord) {
        try {
            var hasReported = false
            val target = trackedRecord.target
            // For an AdHolder its reported show decides. Other targets ask onTimeout, and a missing
            // callback counts as not reported.
            if (target is AdHolder) {
                hasReported = target.isShowReported()
            } else {
                hasReported = (trackedRecord.onTimeout?.invoke() ?: let { false })
            }
            if (hasReported) {
                if (AdLog.enabled) {
                    AdLog.log(
                        "",
                        ("$TAG track view newlogic codeId=" + trackedRecord.codeId + ", modelKey="
                                + trackedRecord.modelKey + " alreadyShow")
                    )
                }
                trackedRecord.hasReported = true
                return
            }
            // No stayDuration is needed here: a view showing now is reported at once, and the only
            // wait is the delay postShowCheck put before this call.
            if (target != null && isViewShowing(
                    target,
                    trackedRecord.heightPercent,
                    trackedRecord.tracking
                )
            ) {
                if (AdLog.enabled) {
                    AdLog.log(
                        "",
                        ("$TAG track view newlogic codeId=" + trackedRecord.codeId + ", modelKey="
                                + trackedRecord.modelKey + " meet show condition")
                    )
                    AdLog.log("", "$TAG track view newlogic callback=" + trackedRecord.onShown)
                }
                trackedRecord.hasReported = true
                trackedRecord.onShown?.invoke()
            } else {
                if (AdLog.enabled) {
                    AdLog.log(
                        "",
                        ("$TAG track view newlogic codeId=" + trackedRecord.codeId + ", modelKey="
                                + trackedRecord.modelKey + " not meet show condition")
                    )
                }
                // Not showing yet, so the periodic check takes over.
                scheduleCheck()
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
        } finally {
            // paused is set on every path, moving the record out of the finished-and-not-paused
            // state that checkViewsShow skips.
            trackedRecord.paused = true
        }
    }

    fun scheduleCheck() {
        if (AdLog.enabled) {
            AdLog.log(
                "", "$TAG tryStartTracking mTrackedViews.size=" + mTrackedViews.size
                        + ", mCheckShowing=" + mCheckShowing
                        + ", mHandlerRunning=" + mHandlerRunning + ", mHasUnShow=" + mHasUnShow
            )
        }

        // Handler.post queues another run even if checkRunnable is already queued.
        if (!mCheckShowing && !mHasUnShow) {
            val handler: Handler = this.handler
            handler.post(checkRunnable)
        }
    }

    fun watchViewGroup(group: ViewGroup) { // 全局布局监听
        // Layout changes only re-run video selection, scrolls run both checks, and regaining
        // window focus schedules the exposure check.
        val onLayoutChange = ViewTreeObserver.OnGlobalLayoutListener { checkOnScroll(group) }
        group.getViewTreeObserver().addOnGlobalLayoutListener(onLayoutChange)

        // 滚动监听
        val scrollWatcher = ViewTreeObserver.OnScrollChangedListener { runChecks(group) }
        group.getViewTreeObserver().addOnScrollChangedListener(scrollWatcher)

        // 窗口焦点监听
        val changeListener =
            ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                this@ExposureTracker.onWindowFocusChanged(
                    group,
                    hasFocus
                )
            }
        group.getViewTreeObserver().addOnWindowFocusChangeListener(changeListener)

        group.addOnAttachStateChangeListener(ExposureAttachListener(this, group, changeListener, scrollWatcher, onLayoutChange))
    }

    fun runChecks(group: View) {
        // Exposure first, then video selection; each returns early if a pass is already running.
        checkViewsShow()
        checkVideoViewPlay(group)
    }

    /**
     * 开始追踪某个view的曝光情况
     *
     * @param view      被追踪的View
     * @param limitDuration "曝光多长时间算有效曝光
     * @param heightPercent 高度比例
     * @param tracking      是否闪屏
     * @param onShown        曝光有效回调
     * @param onTimeout 判断是否已经曝光过的回调
     * @param playable      view是否是可播视频
     * @param onTracked     被追踪的回调
     */
    fun trackView(
        view: ViewGroup,
        modelKey: String,
        codeId: String,
        limitDuration: Long,
        heightPercent: Float,
        tracking: Boolean = false,
        onShown: (() -> Unit)?,
        onTimeout: (() -> Boolean)? = null,
        playable: Boolean = false,
        onTracked: (() -> Unit)? = null
    ) {
        try {
            // The same key rule as untrack and checkVideoViewPlay, so all three reach the same
            // list.
            val key = unwrapContext(view.context).toString()
            var list = mTrackedViews.get(key)

            if (AdLog.enabled) {
                AdLog.log(
                    "",
                    ("$TAG track view=" + view + ", modelKey=" + modelKey + ", context=" + view.context +
                            ", key=" + key + ", duration=" + limitDuration + ", heightPercent=" + heightPercent +
                            ", listsize=" + (list?.size) + ", newLogic=" + true)
                )
                AdLog.log("", "$TAG mTrackedViews = $mTrackedViews")
            }

            var added = false
            val removeRecords: MutableList<TrackedRecord> = ArrayList()
            // A missing or empty list is replaced by a fresh one registered under the key.
            if (list == null || list.isEmpty()) {
                list = CopyOnWriteArrayList()
                mTrackedViews.put(key, list)
            } else {
                if (AdLog.enabled) {
                    for (it in list) {
                        AdLog.log("", "$TAG track it=$it")
                    }
                }

                for (it in list) {
                    // A record with the same modelKey already in the list ends the call: nothing
                    // is replaced, watched or scheduled, and onTracked is not called.
                    if (it.modelKey == modelKey) {
                        return
                    }

                    // An older record for the same view is replaced, and added then means the
                    // view's listeners are already installed. Example: tracking view V with key A
                    // and then V with key B leaves only B's record and a single set of listeners.
                    if (it.target == view) {
                        removeRecords.add(it)
                        if (mPrePlayableRecord == it) {
                            mPrePlayableRecord = null
                        }
                        added = true
                    }
                }
            }

            // 添加被追踪的view
            val trackedRecord = TrackedRecord()
            trackedRecord.target = view
            trackedRecord.onShown = onShown
            trackedRecord.modelKey = modelKey
            trackedRecord.onTimeout = onTimeout
            trackedRecord.codeId = codeId
            trackedRecord.limitDuration = limitDuration
            trackedRecord.heightPercent = heightPercent
            // Here visible marks a video candidate for checkVideoViewPlay: the view holds a
            // VideoPlayable or the caller passed playable. It does not describe on-screen
            // visibility.
            trackedRecord.visible = findVideoView(view) != null || playable
            trackedRecord.tracking = tracking
            // finished true with paused false keeps checkViewsShow away until checkAndShow, or a
            // failure in trackRecord, sets paused.
            trackedRecord.finished = true
            trackedRecord.paused = false

            // Old records are removed only after the scan, because the early return for a
            // duplicate modelKey must leave the list untouched.
            if (added && !removeRecords.isEmpty()) {
                list.removeAll(removeRecords)
                removeRecords.clear()
            }
            list.add(trackedRecord)

            if (!added) {
                // Listeners go on only for a view not already in the list, so one view does not
                // gather duplicate tree-observer listeners.
                watchViewGroup(view)
            }

            trackRecord(trackedRecord)

            scheduleCheck()
            onTracked?.invoke()
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * 全局布局变化时检查视频播放
     */
    fun checkOnScroll(group: View) {
        checkVideoViewPlay(group)
    }

    /**
     * 窗口焦点变化监听
     */
    fun onWindowFocusChanged(v: View, hasFocus: Boolean) {
        // Losing focus needs no action, since isViewShowing already fails without window focus.
        if (hasFocus) {
            AdLog.log("", "$TAG OnWindowFocusChange view=$v")
            scheduleCheck()
        }
    }

    /**
     * 检查当前所有view的曝光情况
     */
    @Synchronized
    fun checkViewsShow(): Boolean {
        // A call made during a running pass reports true, the same as work still pending.
        if (mCheckShowing) {
            return true
        }

        // The foreground test applies only when appState is set.
        if (null != appState) {
            if (!AppContextProvider.isForeground) {
                AdLog.log("", TAG + " checkViewsShow AppForeground false")
                return false
            }
        }

        var unsubsequent = false
        mCheckShowing = true

        try {
            val iterator = mTrackedViews.entries.iterator()
            val now = SystemClock.elapsedRealtime()
            while (iterator.hasNext()) {
                val value: CopyOnWriteArrayList<TrackedRecord> = iterator.next().value
                for (trackedRecord in value) {
                    // 遍历追踪的记录列表
                    val target = trackedRecord.target
                    if (target == null) {
                        continue
                    }

                    // Skips records still waiting for their first checkAndShow.
                    if (trackedRecord.finished && !trackedRecord.paused) {
                        continue
                    }

                    // hasReported is refreshed on each pass, so a show reported elsewhere stops
                    // the tracking of this record.
                    if (!trackedRecord.hasReported) {
                        if (target is AdHolder) {
                            trackedRecord.hasReported = target.isShowReported()
                        } else {
                            trackedRecord.hasReported = (trackedRecord.onTimeout?.invoke() ?: let { false })
                        }
                    }

                    // 如果该记录已经处理完毕，跳过
                    if (trackedRecord.hasReported) {
                        continue
                    }

                    // 判断
                    var visible = isViewVisible(target)

                    if (visible && isViewShowing(
                            target,
                            trackedRecord.heightPercent,
                            trackedRecord.tracking
                        )
                    ) {
                        // 开始曝光
                        if (trackedRecord.shownAt == 0L) {
                            // A shownAt of 0 means no earlier showing sample, so the first sample
                            // only starts the clock.
                            trackedRecord.shownAt = now
                        } else {
                            // Example: limitDuration 1000 and passes at 5000, 5600 and 6100 ms.
                            // The first only sets shownAt, then 600 and 500 are added, and 1100
                            // reaches the limit on the third pass.
                            val delta = now - trackedRecord.shownAt
                            trackedRecord.stayDuration += delta
                            trackedRecord.shownAt = now
                        }

                        // 现在满足曝光条件
                        if (!trackedRecord.hasReported && trackedRecord.stayDuration >= trackedRecord.limitDuration) {
                            trackedRecord.onShown?.invoke()

                            // 设置该record已经处理完毕
                            trackedRecord.hasReported = true
                        } else {
                            unsubsequent = true
                        }
                    } else {
                        // 不满足曝光条件，重置状态
                        trackedRecord.shownAt = 0
                        // Only the hidden gap is lost: stayDuration keeps what was gathered
                        // before, so exposure time adds up across separate showings instead of
                        // having to be continuous.
                        unsubsequent = true
                    }

                    if (AdLog.enabled && target.isAttachedToWindow) {
                        AdLog.log("", "$TAG checkViewsShow record=$trackedRecord")
                    }
                }
            }
        } catch (t: Throwable) {
            try {
                AdLog.logException(t)
            } finally {
                mCheckShowing = false
            }
            // An error reports true, the same as work still pending.
            return true
        }
        mCheckShowing = false
        // True when at least one unreported record is not showing or has not yet stayed long
        // enough.
        return unsubsequent
    }

    @Synchronized
    fun checkVideoViewPlay(group: View) {
        if (mCheckingVideoPlay) {
            return
        }
        try {
            mCheckingVideoPlay = true
            val key = unwrapContext(group.context).toString()
            // No records for this group's context means there is nothing to pick; the guard is
            // reset before leaving.
            val listTmp = mTrackedViews.get(key) ?: run {
                mCheckingVideoPlay = false
                return
            }

            var minDistance = Double.Companion.MAX_VALUE
            var targetRecord: TrackedRecord? = null
            var index = listTmp.size
            // Walks from the end with a strict comparison, so on equal distances the record added
            // last wins.
            while (--index >= 0) {
                val item = listTmp[index]
                val tmpView = item.target ?: continue
                if (!item.visible) {
                    continue
                }

                // 判断
                if (!isViewShowing(tmpView, 0.5f, false)) {
                    continue
                }

                val location = IntArray(2)
                tmpView.getLocationOnScreen(location)
                val viewX: Int = location[0] + tmpView.width / 2
                val viewY: Float = location[1] + tmpView.height / 2.0f
                val metrics = Resources.getSystem().displayMetrics
                val centerX = metrics.widthPixels / 2.0f
                val centerY = metrics.heightPixels / 2.0f

                // Only the vertical offset counts. Example: screen height 2000 gives centerY 1000;
                // a view with top 700 and height 400 has its centre at 900, so its distance is
                // 100.
                val distance = abs((centerY - viewY).toDouble())
                if (distance < minDistance) {
                    minDistance = distance
                    targetRecord = item
                }
            }

            if (AdLog.enabled && targetRecord?.visible ?: false) {
                AdLog.log(
                    "",
                    ("$TAG checkVideoViewPlay1 minDistance=" + minDistance + ", targetRecord=" + targetRecord)
                )
                AdLog.log("", "$TAG checkVideoViewPlay2 mPrePlayableRecord=" + mPrePlayableRecord)
            }

            val preRecord = mPrePlayableRecord
            // The previous video is stopped unless it is also the new pick; it is stopped as well
            // when nothing qualifies.
            if (preRecord != null && preRecord.visible) {
                if (targetRecord != null && preRecord.target == targetRecord.target) {
                    AdLog.log("", "$TAG checkVideoViewPlay3 同一个view不做处理")
                    mCheckingVideoPlay = false
                    return
                }

                val playable = findVideoView(preRecord.target)
                playable?.onVideoStop()
                mPrePlayableRecord = null
            }

            // The pick is remembered so the next pass can keep it or stop it.
            if (targetRecord != null && targetRecord.visible) {
                val playable = findVideoView(targetRecord.target)
                AdLog.log("", "$TAG playable = $playable")
                playable?.onVideoPlay()
                mPrePlayableRecord = targetRecord
            }
        } catch (t: Throwable) {
            try {
                AdLog.logException(t)
            } finally {
                mCheckingVideoPlay = false
            }
            return
        }
        mCheckingVideoPlay = false
    }

    fun postShowCheck(trackedRecord: TrackedRecord) {
        // The first exposure check for an attached view waits limitDuration milliseconds on the
        // main thread.
        handler.postDelayed({ checkAndShow(trackedRecord) }, trackedRecord.limitDuration)
    }

    companion object {
        /**
         * Single shared tracker, created once under a lock on first use.
         */
        val lazyInstance: ExposureTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ExposureTracker.create()
        }

        fun create(): ExposureTracker {
            return ExposureTracker()
        }

        /**
         * Climbs through the parents: the view and every ViewGroup ancestor must be attached,
         * VISIBLE and have alpha above 0.01. The climb stops at the first parent that is not a
         * ViewGroup, as at the root of the hierarchy.
         */
        fun isViewVisible(group: ViewGroup): Boolean {
            if (!group.isAttachedToWindow) {
                return false
            }

            if (group.visibility != View.VISIBLE) {
                return false
            }

            if (group.alpha <= 0.01f) {
                return false
            }

            val parent: Any? = group.getParent()
            return if (parent is ViewGroup) {
                isViewVisible(parent)
            } else {
                true
            }
        }

        fun unwrapContext(context: Context): Context {
            try {
                // Only a context whose class has this exact name is unwrapped, by calling
                // getOriginContext through reflection. Any other context, a result that is not a
                // Context, or any failure returns the input unchanged.
                if ((context.javaClass.name == "com.sy.adsdk.plugin.runtime.PluginContext")) {
                    val getOriginContext = context.javaClass.getDeclaredMethod("getOriginContext")
                    val originContext = getOriginContext.invoke(context)
                    if (originContext is Context) {
                        return originContext
                    }
                }
            } catch (ignored: Throwable) {
            }

            return context
        }

        /**
         * 该view是否展示出来
         *
         * @param group         待判断是否展示出来的view
         * @param heightPercent 展示出来的高度比例
         * @param splash        是否是闪屏
         * @return view可见、有窗口焦点且展示出来的宽高比例满足要求时返回true，否则返回false
         */
        fun isViewShowing(group: ViewGroup, heightPercent: Float, splash: Boolean): Boolean {
            try {
                if (!isViewVisible(group)) {
                    return false
                }

                if (!group.hasWindowFocus()) {
                    return false
                }

                // A non-positive heightPercent skips the size test, so a visible, focused view is
                // enough.
                if (heightPercent <= 0.0f) {
                    return true
                }

                val rect = Rect()
                // getGlobalVisibleRect returns false when no part of the view is on screen.
                if (!group.getGlobalVisibleRect(rect)) {
                    return false
                }
                // 获取当前控件的高
                var percentHeight = group.height
                if (percentHeight <= 0) {
                    return false
                }

                // 获取当前控件的宽
                var percentWidth = group.width

                // For splash, the reference size is the screen width and the screen height minus
                // the status bar, not the view's own size.
                if (splash) {
                    percentWidth = ScreenUtils.getScreenWidth(group.context)
                    val context = group.context
                    percentHeight =
                        (if (context == null) 0 else context.resources.displayMetrics.heightPixels) - ScreenUtils.getStatusBarHeight(
                            group.context
                        )
                }
                val useHeight: Int = rect.height()
                val usedWidth: Int = rect.width()

                // 判断当前展示出来的高度比例和宽度是否满足要求
                return ((useHeight * 1.0f) / percentHeight) >= heightPercent && usedWidth >= percentWidth * 0.8
            } catch (t: Throwable) {
                AdLog.logException(t)
                return false
            }
        }

        /**
         * Depth-first: returns the view itself if it is a VideoPlayable, otherwise the first match
         * among its children in index order; an exception yields null.
         */
        fun findVideoView(view: View?): VideoPlayable? {
            if (view == null) {
                return null
            }

            try {
                if (view is VideoPlayable) {
                    return view
                }

                if (view is ViewGroup) {
                    val childCount: Int = view.getChildCount()
                    for (i in 0..<childCount) {
                        val child = view.getChildAt(i)
                        val temp: VideoPlayable? = findVideoView(child)
                        if (temp != null) {
                            return temp
                        }
                    }
                }
            } catch (t: Throwable) {
                AdLog.logException(t)
            }
            return null
        }
    }
}
