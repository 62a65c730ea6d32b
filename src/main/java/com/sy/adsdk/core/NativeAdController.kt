/*
 * Binds a native ad to the host's container and views and drives its show, click and interaction
 * lifecycle. bindNativeAd must run first. It records load events, hands exposure tracking to
 * ExposureTracker with showAd as a callback, installs touch listeners that fill the shared
 * clickInfo, and registers download status updates for download ads. It then wires shakeSensor and
 * calls initInteraction. Clicks on the container or the bound views go through shakeSensor.click
 * with a ClickResultCallback. initInteraction adds either an interaction overlay or a scale effect
 * on the container's first pre-draw. showAd and clickAd fire listener callbacks only when the ad's
 * markShow and markClick calls return true, and clickAd sends a supplementary show first if none
 * has gone through.
 */
package com.sy.adsdk.core

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.sy.adsdk.api.ad.SYDownloadListener
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.ui.view.AdInteractionView
import java.util.ArrayList

internal class NativeAdController(val ad: NativeAdImpl) {

    var interactionListener: SYNativeAd.AdInteractionListener? = null
    var downloadListener: SYDownloadListener? = null
    /**
     * Created only for download ads. The same object is registered with DownloadReceiverManager
     * and set as shakeSensor's download listener.
     */
    private var interactionCallback: DownloadStatusListener? = null

    /**
     * Set by showAd once a show has gone through; clickAd and the exposure tracker callback read
     * it.
     */
    private var adShown = false
    private var interactionView: AdInteractionView? = null
    /**
     * interactionAdded and effectAdded limit each pre-draw listener to a single attempt at adding
     * its view.
     */
    private var interactionAdded = false
    private var effectAdded = false
    private var effectView: EffectView? = null
    private var effectAnimation: ScaleAnimation? = null
    val shakeSensor = AdClickHandler()
    /**
     * Shared click record. The touch listeners and updateClickInfo write container-relative
     * coordinates and the down time here.
     */
    private val clickInfo = ClickInfo()
    var interactionType = 1
    /**
     * True only from the moment clickAd finds no show until the trackShow call that reports that
     * show.
     */
    private var supplementShow = false

    /**
     * Any throwable is logged and swallowed, so the caller gets no error and the steps after the
     * failing one do not run.
     */
    fun bindNativeAd(container: ViewGroup, views: List<View>, listener: SYNativeAd.AdInteractionListener?) {
        try {
            // Event 12 records whether the caller passed no interaction listener.
            AdDownloadTracker.trackEvent(12, ad.adItem, listener == null, false)
            interactionListener = listener
            // The window-attach listener watches the first bound view, or the container itself
            // when views is empty.
            if (views.isNotEmpty()) {
                views[0].viewTreeObserver.addOnWindowAttachListener(
                        AdWindowAttachListener(this, views[0], container))
            } else {
                container.viewTreeObserver.addOnWindowAttachListener(
                        AdWindowAttachListener(this, container, container))
            }
            // Posted so the size is read on a later turn of the main queue; measuredWidth read
            // during bind is 0 if the container has not been measured yet.
            container.post {
                clickInfo.width = container.measuredWidth
                clickInfo.height = container.measuredHeight
            }
            // Records the down and up positions in container coordinates. Returning false leaves
            // the event unconsumed, so normal click handling still runs.
            container.setOnTouchListener { _, ev ->
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        clickInfo.downX = ev.x
                        clickInfo.downY = ev.y
                        clickInfo.downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        clickInfo.upX = ev.x
                        clickInfo.upY = ev.y
                    }
                }
                false
            }
            // A view holds a single touch listener, so this replaces the recording listener above.
            // From then on the TouchListener supplies the coordinates when a click is detected.
            if (ad.adItem.isContainerClickable()) {
                container.setOnTouchListener(TouchListener().apply {
                    onClick = { info ->
                        clickInfo.downX = info.downX
                        clickInfo.downY = info.downY
                        clickInfo.upX = info.upX
                        clickInfo.upY = info.upY
                        clickInfo.downTime = info.downTime
                        AdLog.log("", "plgnative container clickinfo=$clickInfo")
                        val ctx = container.context
                        shakeSensor.click(ctx, ClickResultCallback(this@NativeAdController, 1))
                    }
                    allowTouchClick = ad.adItem.isAllowTouchClick()
                })
            }
            ad.logEvent("adload", true)
            AdDownloadTracker.trackLoad(ad.adItem)
            // The key is the item's hash code, and 0.5f is passed to getShowPercent. The lambdas
            // passed here call showAd, report adShown and track exposure.
            ExposureTracker.lazyInstance.trackView(container, ad.adItem.hashCode().toString(), ad.adItem.adId,
                    ad.adItem.getExposureDuration(), ad.adItem.getShowPercent(0.5f), false, {
                showAd()
            }, {
                adShown
            }, false, {
                AdDownloadTracker.trackExposure(ad.adItem)
            })
            if (ad.adItem.isDownloadAd()) {
                interactionCallback = DownloadStatusListener(this)
                // register for download status updates of the ad's package
                val packageName = ad.adItem.downloadInfo?.getPackageName()
                val statusListener = interactionCallback
                // Registration is keyed by package name, and a missing or empty name skips it.
                // shakeSensor still receives the listener below either way.
                if (packageName != null && !TextUtils.isEmpty(packageName) && statusListener != null) {
                    val registry = DownloadReceiverManager.lazyInstance.value as DownloadReceiverManager
                    @Suppress("UNCHECKED_CAST")
                    val registryMap = registry.listenerMap as MutableMap<String, MutableList<DownloadListener>>
                    // Locks on the registry object itself. The list is created on first use for a
                    // package, and the contains check keeps the same listener object from being
                    // added twice.
                    synchronized(registry) {
                        var listeners = registryMap[packageName]
                        if (listeners == null) {
                            listeners = ArrayList()
                            registryMap[packageName] = listeners
                        }
                        if (!listeners.contains(statusListener)) {
                            listeners.add(statusListener)
                        }
                    }
                }
                shakeSensor.downloadListener = interactionCallback
            }
            shakeSensor.clickListener = AdClickCallback(this)
            shakeSensor.bind(ad.adItem)
            // Each bound view gets its own TouchListener. Its coordinates are relative to that
            // view and are shifted into container coordinates in onViewClick.
            views.forEach {
                it.setOnTouchListener(TouchListener().apply {
                    onClick = { info ->
                        onViewClick(container, it, info)
                    }
                    allowTouchClick = ad.adItem.isAllowTouchClick()
                })
            }
            initInteraction(container)
            if (ad.adItem.isShowImmediately()) {
                AdSdkTaskRunner.postDelayed({ showAd() }, 0L)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    private fun onViewClick(container: ViewGroup, v: View, clickInfo: ClickInfo) {
        try {
            updateClickInfo(container, v, clickInfo)
            val ctx = container.context
            shakeSensor.click(ctx, ClickResultCallback(this, 1))
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * Shifts a click from the view's coordinates into the container's by adding the offset between
     * their window positions. It writes into the field, not the parameter of the same name.
     * Example: a container at (100, 200) and a view at (130, 260) turn a tap at (10, 5) in the
     * view into (40, 65).
     */
    fun updateClickInfo(container: ViewGroup, v: View, clickInfo: ClickInfo) {
        val location = IntArray(2)
        container.getLocationInWindow(location)
        val location2 = IntArray(2)
        v.getLocationInWindow(location2)
        val dx = location2[0] - location[0]
        val dy = location2[1] - location[1]
        this.clickInfo.downX = clickInfo.downX + dx
        this.clickInfo.downY = clickInfo.downY + dy
        this.clickInfo.upX = clickInfo.upX + dx
        this.clickInfo.upY = clickInfo.upY + dy
        this.clickInfo.downTime = clickInfo.downTime
    }

    fun initInteraction(container: ViewGroup) {
        AdLog.log("",
                "plgnative clicktype=${ad.adItem.getClickType()}, addeffect=${ad.adItem.isAddEffect()}, initInteraction container=$container")
        try {
            // click types 3, 6 and 5 use the interaction overlay
            if (ad.adItem.getClickType() == 3 ||
                    ad.adItem.getClickType() == 6 ||
                    ad.adItem.getClickType() == 5) {
                // ConstraintLayout is matched by class name, so that library is not needed at
                // compile time. Any other container type gets no overlay, and because the effect
                // lives only in the else branch, no effect either.
                if (container is FrameLayout || container is RelativeLayout ||
                        container.javaClass.name == "androidx.constraintlayout.widget.ConstraintLayout") {
                    val ctx = container.context
                    val obj = ctx
                    // bizKey is used only in the log line.
                    val bizKey = if (AppContextProvider.appContext != null) "syadv2" else ""
                    AdLog.log("",
                            "wrapperContext obj=$obj, bizKey=$bizKey, mInplg=false")
                    AdLog.log("", "plgnative initInteraction wrapperContext=$obj")
                    obj?.let {
                        val view = AdInteractionView(it)
                        view.setFrom("plg_native")
                        view.setShakeNeedVibrator(ad.adItem.isShakeNeedVibrator())
                        view.setShakeParam(ad.adItem.shakeConfig, 300, AdItem.getShakeLevel())
                        view.setOnShakeStartCallback(ShakeStartCallback(this))
                        // The remote config is read only when an app context exists; without one,
                        // shake-info collection stays off.
                        val config = if (AppContextProvider.appContext != null) ConfigManager.instance.value.remoteConfig else null
                        if (config != null && config.isShakeCollectEnabled()) {
                            view.setOnShakeCollectInfoCallback(ShakeCollectCallback(this))
                        }
                        view.setOnGetContainerCallback(ContainerCallback(container))
                        view.setAllowTouchClick(ad.adItem.isAllowTouchClick())
                        view.setShakeParamsExt(ad.adItem.getShakeParamsExt())
                        view.setShakeParams(ad.adItem.getShakeIconBottomMargin(),
                                ad.adItem.getShakeIconSize(),
                                ad.adItem.getShakeIconMoveDistance(),
                                ad.adItem.getIconOffsetX(),
                                ad.adItem.getShakeIconOffsetY(),
                                ad.adItem.getShakeIconAnimDuration(),
                                ad.adItem.getShakeSwingAngle())
                        // The icon bounds are given in dp and converted to pixels for the device.
                        view.setShakeIconBounds(DensityUtils.dpToPx(60), DensityUtils.dpToPx(60),
                                DensityUtils.dpToPx(40), DensityUtils.dpToPx(40))
                        val shakeView = view.shakeInteractionView
                        if (shakeView != null) {
                            shakeView.iconVerticalRule = 15
                            shakeView.iconHorizontalRule = 11
                        }
                        view.setShowShakeInteractionIcon(!ad.adItem.isHideShakeIcon())
                        view.setSlideParams(ad.adItem.getSlideIconSize(),
                                ad.adItem.getSlideIconBottomMargin(),
                                ad.adItem.getSlideHideOffset(),
                                ad.adItem.getIconOffsetX())
                        view.setSlideParamsExt(DensityUtils.dpToPx(60), DensityUtils.dpToPx(60),
                                DensityUtils.dpToPx(30), DensityUtils.dpToPx(40))
                        val twistView = view.ariaView
                        twistView.iconVerticalRule = 15
                        twistView.iconHorizontalRule = 11
                        view.setOnActionListener(ActionCallback(this, container, view))
                        view.setSlideMinDistance(ad.adItem.getSlideMinDistance())
                        view.updateInteractionType(ad.adItem.getClickType(),
                                ad.adItem.isContainerClickable(),
                                ad.adItem.isDownloadAd())
                        interactionView = view
                        // The overlay is added in a pre-draw, when the container has its laid-out
                        // size, and is sized to fill it. The flag is set on the first pre-draw
                        // whatever the size, so a container that is 0 wide or high at that moment
                        // never gets the overlay. Later calls do nothing, and returning true lets
                        // each draw proceed.
                        container.viewTreeObserver.addOnPreDrawListener(
                                object : ViewTreeObserver.OnPreDrawListener {
                                    override fun onPreDraw(): Boolean {
                                        if (!interactionAdded) {
                                            AdLog.log("",
                                                    "plgnative addInteraction container width=${container.width}, height=${container.height}")
                                            try {
                                                if (container.width != 0 && container.height != 0) {
                                                    interactionView?.let { added ->
                                                        container.addView(added, container.width, container.height)
                                                    }
                                                }
                                            } catch (t: Throwable) {
                                                AdLog.logException(t)
                                            }
                                        }
                                        interactionAdded = true
                                        return true
                                    }
                                })
                    }
                }
            } else if (ad.adItem.isAddEffect()) {
                addEffect(container)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * Tracks the show, sets adShown, clears supplementShow and notifies the listener, all only
     * when ad.markShow() returns true; exceptions are only logged.
     */
    fun showAd() {
        try {
            if (ad.markShow()) {
                AdLog.log("", "plgnative call show")
                AdDownloadTracker.trackShow(ad.adItem, supplementShow)
                adShown = true
                supplementShow = false
                interactionListener?.onAdShow(ad)
                ad.logEvent("adshow", true)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * If no show has gone through yet, a supplementary show is sent first, flagged through
     * supplementShow so that trackShow reports it as such. The click callback fires only when
     * ad.markClick() returns true.
     */
    fun clickAd() {
        try {
            if (!adShown) {
                AdLog.log("", "补发show")
                supplementShow = true
                showAd()
            }
            if (ad.markClick()) {
                AdLog.log("", "plgnative call click")
                interactionListener?.onAdClicked(ad)
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    /**
     * Adds a non-repeating EffectView over the container and plays a scale animation on the
     * container itself. It accepts the same three container types as the overlay.
     */
    fun addEffect(container: ViewGroup) {
        try {
            if (container is FrameLayout || container is RelativeLayout ||
                    container.javaClass.name == "androidx.constraintlayout.widget.ConstraintLayout") {
                val ctx = container.context
                val obj = ctx
                val bizKey = if (AppContextProvider.appContext != null) "syadv2" else ""
                AdLog.log("",
                        "wrapperContext obj=$obj, bizKey=$bizKey, mInplg=false")
                AdLog.log("", "plgnative addEffect wrapperContext=$obj")

                obj?.let {
                    effectView = EffectView(it)
                    effectView?.setRepeat(false)
                    // Uses the same one-shot pre-draw pattern as the overlay. The view is added at
                    // the container's size once, and the effect is started from a post after the
                    // add, so it runs after the view is attached.
                    container.viewTreeObserver.addOnPreDrawListener(
                            object : ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    if (!effectAdded) {
                                        AdLog.log("",
                                                "plgnative addEffect container width=${container.width}, height=${container.height}")
                                        try {
                                            if (container.width != 0 && container.height != 0) {
                                                val view = effectView
                                                if (view != null) {
                                                    container.addView(view, container.width, container.height)
                                                    view.post {
                                                        startEffect(view)
                                                    }
                                                }
                                            }
                                        } catch (t: Throwable) {
                                            AdLog.logException(t)
                                        }
                                    }
                                    effectAdded = true
                                    return true
                                }
                            })
                    // An animation from an earlier call that is still running is cancelled before
                    // the new one replaces it.
                    effectAnimation?.also { attachedAnimation ->
                        if (attachedAnimation.hasStarted() && !attachedAnimation.hasEnded()) {
                            attachedAnimation.cancel()
                        }
                    }
                    // Shrinks the container to 80% around its centre. repeatCount 1 plays the
                    // animation twice, so one call lasts 1000 ms.
                    val animation = ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        duration = 500
                        repeatCount = 1
                    }
                    effectAnimation = animation
                    container.startAnimation(animation)
                }
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    companion object {
        /**
         * Posts once more, so EffectStarter runs on a later turn of the queue than the
         * view.post that called this.
         */
        private fun startEffect(view: EffectView) {
            AdLog.log("", "effect view start mEffectType=${view.effectType}, repeat=${view.repeat}")
            view.post(EffectStarter(view))
        }
    }
}
