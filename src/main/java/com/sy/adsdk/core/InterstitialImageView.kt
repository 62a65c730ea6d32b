/*
 * Renders an interstitial ad that shows either a rounded image or a video, together with an
 * interaction trigger view, compliance and feedback entries, and a close button. The constructor
 * inflates the layout and wires the interaction, compliance, close and feedback views to
 * onAdClick, onClose and adOpenFeedbackDialog. setData then picks image or video from adsBean and
 * sizes the chosen view by posting to its message queue. It also passes the bean's shake, slide
 * and display settings to the interaction view. Video playback starts from onAttachedToWindow, and
 * release clears the image.
 */
package com.sy.adsdk.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.sy.adsdk.R
import com.sy.adsdk.adx.ad.interstitial.view.AdxPlgInterstitialVideo
import com.sy.adsdk.adx.ui.view.AdPlgFeedbackEntryView
import com.sy.adsdk.adx.ui.view.AdxPlgComplianceView
import com.sy.adsdk.ui.view.AdInteractionView
import com.sy.adsdk.ui.view.AdRoundImageView
import kotlin.math.min

internal class InterstitialImageView(context: Context) : BaseInterstitialAdImpl(context) {
    private val imageView: AdRoundImageView
    private val actionView: AdInteractionView
    private val complianceView: AdxPlgComplianceView
    private val feedbackView: AdPlgFeedbackEntryView
    private val videoView: AdxPlgInterstitialVideo
    init {
        LayoutInflater.from(context).inflate(R.layout.syad_plg_layout_interstitial_ad_image_view, this)

        // 初始化互动触发视图（摇一摇、滑动、容器等）
        actionView = requireViewById(R.id.syad_action_view)
        // Both listener events are forwarded: a click from the interaction view counts as an ad
        // click, and finishing its burst count is handled like video completion.
        actionView.setOnActionListener(object : AdInteractionView.OnActionListener {
            override fun onClick(clickId: Int) {
                onAdClick()
            }
            override fun onFinishBurstCount() {
                onVideoComplete()
            }
        })

        complianceView = requireViewById(R.id.syad_compliance_view)
        // The lambda returns getClickInfo(), which the compliance view pulls when it needs click
        // details; the clicked button is ignored.
        complianceView.setOnGetClickInfo { button ->
            getClickInfo()
        }
        complianceView.setOnClickCallback { _ ->
            onAdClick()
        }

        imageView = requireViewById(R.id.syad_iv_interstitial_image)
        imageView.setCornerRadius(DensityUtils.dpToPx(15))
        val close = requireViewById<ImageView>(R.id.syad_iv_close)
        close.setOnClickListener {
            onClose()
        }
        // 布局完成后设置互动视图的文字样式
        actionView.post {
            adjustActionView()
        }

        feedbackView = requireViewById(R.id.syad_tv_ad_feedback)
        feedbackView.setOnClickListener {
            adOpenFeedbackDialog()
        }

        videoView = requireViewById(R.id.syad_interstitial_video)
        bindVideoCallbacks()
    }
    override fun release() {
        // Errors from the base release or from clearing the drawable are swallowed, so release
        // never throws.
        try {
            super.release()
            imageView.setImageDrawable(null)
        } catch (_: Throwable) {
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val b = adsBean
        // Playback starts only if setData ran before attachment; posting defers the start until
        // after the attach callback has returned.
        if (b != null && b.isVideo()) {
            post {
                startVideoPlay()
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        runCatching {
            super.onWindowFocusChanged(hasWindowFocus)
            val bean = adsBean
            // Losing window focus calls AdDownloadTracker.track only when the ad's show was not
            // reported yet; failures are logged, not rethrown.
            if (!hasWindowFocus && bean != null && !bean.showed) {
                AdDownloadTracker.track(bean)
            }
        }.onFailure {
            AdLog.logException(it)
        }
    }

    override fun setData(ad: InterstitialAd) {
        super.setData(ad)
        runCatching {
            AdLog.log("", "image= ${adsBean?.imageInfo()?.url}")
            loadAd()
            // 关闭按钮可用延迟，-1 视为无延迟
            val delay = ad.adItem.videoInfo?.let {
                if (it.delay_ms != -1L) it.delay_ms else 0L
            } ?: 0L
            // A videoInfo with delay_ms 500 disables the close button and enables it again 500 ms
            // later; a missing videoInfo, -1, 0 or any other non-positive value leaves the button
            // enabled.
            if (delay > 0) {
                val close = requireViewById<ImageView>(R.id.syad_iv_close)
                close.isEnabled = false
                close.postDelayed({
                    close.isEnabled = true
                }, delay)
            }
            val b = adsBean
            if (b != null) {
                // The choice reads adsBean, not ad; when adsBean is null, neither media view is
                // configured.
                if (b.isVideo()) {
                    // 视频广告：调整视频尺寸，隐藏图片显示视频
                    resizeVideoView()
                    imageView.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    videoView.setDataSource(ad.adItem)
                } else {
                    // 图片广告：显示图片，隐藏视频
                    imageView.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    val img = b.imageInfo()
                    // A null imageInfo leaves the image view visible but unsized and with nothing
                    // loaded.
                    if (img != null) {
                        resizeImage(img.width, img.height)
                        // The start time is captured just before the request and handed, with this
                        // view, to InterstitialAdListener.
                        val currentTimeMillis = System.currentTimeMillis()
                        val imageLoad = ImageLoadRequest().apply {
                            target = imageView
                            url = img.url
                            listener = InterstitialAdListener(currentTimeMillis, this@InterstitialImageView)
                        }
                        imageLoad.load()
                    }
                }
            }

            val bean = adsBean
            if (bean != null) {
                // 设置互动触发（摇一摇、扭一扭等）
                actionView.setFrom("plg_interstitial")
                actionView.setShakeNeedVibrator(bean.isShakeNeedVibrator)
                actionView.setShakeEnableDefault(ad.adItem.placement, 200, AdItem.DEFAULT_SHAKE_TOUT)
                // 设置摇一摇动画开始回调
                actionView.setOnShakeStartCallback {
                    ShakeStartCallback(ad.adItem).onShakeStart()
                }
                // 设置摇一摇信息采集回调
                if (SYAdConfig.defaultConfig != null && ConfigManager.instance.value.remoteConfig?.isShakeCollectEnabled() == true) {
                    actionView.setOnShakeCollectInfoCallback {
                        ShakeCollectCallback(ad.adItem).onShakeCollectInfo()
                    }
                }
                // 容器尺寸（用于互动视图计算）
                actionView.setOnGetContainerCallback {
                    ContainerCallback(this).onGetContainerSize()
                }
                // 设置允许触摸点击
                actionView.setAllowTouchClick(ad.adItem.isAllowTouchClick)
                // 设置摇一摇扩展参数
                actionView.setShakeParamsExt(ad.adItem.shakeParamsExt)
                actionView.setShakeParams(
                    bean.shakeAcceleration,
                    bean.shakeAngle,
                    bean.shakeCount,
                    bean.interactionTimeout,
                    bean.shakeInterval,
                    bean.shakeDuration,
                    bean.shakeDirection
                )
                // 设置是否显示摇一摇互动图标
                actionView.setShowShakeInteractionIcon(!ad.adItem.isShakeIconHidden)
                // 设置滑动互动参数
                actionView.setSlideParams(
                    bean.slideDirection,
                    bean.slideHideOffset,
                    bean.slideAngle,
                    bean.shakeCount
                )
                actionView.setSlideMinDistance(bean.slideMinDistance)
                // 按钮/进度/合规总开关
                actionView.setDisplayOptions(bean.isDownloadAd, bean.isDownloadAd, bean.isComplianceEnabled)
                // 设置合规按钮信息
                val info = bean.complianceInfo
                // The compliance view is always shown with the ad icon; its details are filled in
                // only when complianceInfo exists and compliance is enabled.
                complianceView.setNeedAdIcon(true)
                complianceView.setVisibility(View.VISIBLE)
                if (info != null && bean.isComplianceEnabled) {
                    val complianceData = ComplianceInfo(
                        info.privacyUrl,
                        info.permissionUrl,
                        info.appVersion,
                        info.developer,
                        "",
                        "",
                        info.appName,
                        info.functionUrl
                    )
                    complianceView.setAdsBean(bean)
                    complianceView.setComplianceInfo(complianceData)
                }
                if (bean.isShowFeedback) {
                    feedbackView.setVisibility(View.VISIBLE)
                    feedbackView.setAdsBean(bean)
                } else {
                    feedbackView.setVisibility(View.GONE)
                }
            }
        }.onFailure {
            AdLog.logException(it)
        }
    }
    // 设置互动视图的文字大小与点击文字边距
    private fun adjustActionView() {
        actionView.setTextSizeSp(16f)
        actionView.setClickTextMargin(DensityUtils.dpToPx(15))

    }
    // 开始播放视频
    private fun startVideoPlay() {
        videoView.startPlay()
    }
    // ========== 视频播放相关方法 ==========
    
    /**
     * 绑定视频播放回调
     */
    private fun bindVideoCallbacks() {
        // 播放完成
        videoView.setOnPlayCompleteCallback {
            onVideoComplete()
        }
        
        // 播放开始
        videoView.setOnPlayStartCallback {
            onVideoStart()
        }
    }

    // 调整图片尺寸以适配屏幕比例
    private fun resizeImage(imageWidth: Int, imageHeight: Int) {
        // The screen orientation is only logged; sizing follows the ad item's isPortrait flag and
        // defaults to portrait when adInfo or its item is null.
        val orientation = context.resources.configuration.orientation
        val isPortraitAd = adInfo?.adItem?.isPortrait ?: true
        AdLog.log("", "resizeImage orientation=$orientation, isPortraitAd=$isPortraitAd")
        // 投递到图片控件的消息队列中执行
        imageView.post {
            applyImageSize(isPortraitAd, imageWidth, imageHeight)
        }
    }

    /**
     * 实际应用图片尺寸（从 resizeImage 中抽出，便于 post 调用）。
     * 竖屏：按屏幕宽度计算
     * 横屏：按屏幕高度计算
     * 图片宽高有效时按图片比例计算高度，并限制最大高度
     */
    private fun applyImageSize(isPortraitAd: Boolean, imageWidth: Int, imageHeight: Int) {
        // 屏幕宽高（用于日志）
        var deviceWidth = 0
        var deviceHeight = 0
        
        try {
            deviceWidth = ScreenUtils.getScreenWidth(context)
            deviceHeight = context?.resources?.displayMetrics?.heightPixels ?: 0
            var width: Int
            var height: Int
            var isImageChanged = false
            
            // Without image sizes the default box is used. A portrait ad on a 1080 px wide screen
            // where dpToPx(120) is 360 gets 720 x 1280. A landscape ad on a 2400 px tall screen
            // where dpToPx(40) is 120 gets height 2280 and width 1282.
            if (!isPortraitAd) {
                // 横屏模式：以高度为基准
                height = (context?.resources?.displayMetrics?.heightPixels ?: 0) - DensityUtils.dpToPx(32 + 8)
                width = (height * 9 / 16f).toInt() // 9:16比例
            } else {
                // 竖屏模式：以宽度为基准
                width = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(120)
                height = (width * 16 / 9f).toInt() // 16:9比例
            }
            // 默认按 9:16 计算目标尺寸
            var realWidth = width.toFloat()
            var realHeight = height.toFloat()
            // A zero width or height skips ratio fitting and keeps the default box.
            if (imageWidth != 0 && imageHeight != 0) {
                // 根据图片实际比例调整
                // 如果图片宽度大于高度，说明是横屏图片
                if (isPortraitAd) {
                    // Only portrait ads switch to the wide box; landscape ads keep their default
                    // width and scale by the image's ratio.
                    if (imageWidth > imageHeight) {
                        isImageChanged = true
                        // 竖屏广告，但图片是横屏，按宽度计算16:9尺寸
                        width = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(30)
                        height = (width * 9 / 16f).toInt() // 16:9比例，横屏显示

                        // 清除互动视图的底部外边距，改用 setBottomMargin 设置
                        val layoutParams = actionView.layoutParams
                        if (layoutParams != null) {
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.bottomMargin = 0
                            }
                            actionView.layoutParams = layoutParams
                        }
                        actionView.setBottomMargin(DensityUtils.dpToPx(20))
                    }
                }

                realWidth = width.toFloat()
                // Height follows the image's ratio at the box width and is then capped. A 720 x
                // 1280 box with a 1000 x 2000 image gives scaleW 0.72 and scaleHeight 1440,
                // trimmed to 1280. A 1280 x 720 image in the 990 px wide box gives about 556.9,
                // which is under the 695 cap.
                val scaleW = realWidth / imageWidth
                val scaleHeight = imageHeight * scaleW
                var maxHeight = height.toFloat()
                if (isImageChanged) {
                    maxHeight *= 1.25f
                }

                AdLog.log("", "resize scaleW=$scaleW, scaleHeight=$scaleHeight, vheight=$height, maxHeight=$maxHeight")
                // 高度不超过上限
                realHeight = min(scaleHeight, maxHeight)
            }
            
            AdLog.log(
                "", "resize deviceWidth=$deviceWidth, deviceHeight=$deviceHeight，" +
                        " width=$width, height=$height，realWidth=$realWidth, realHeight=$realHeight"
            )
            
            val lp = imageView.layoutParams
            if (lp != null) {
                // Floats are truncated; with no layout params the view keeps its current size, and
                // any exception is only logged.
                lp.width = realWidth.toInt()
                lp.height = realHeight.toInt()
                imageView.layoutParams = lp
            }
        } catch (e: Throwable) {
            AdLog.logException(e)
        }
    }
    // ========== 视频播放回调 ==========
    
    /**
     * 视频开始播放
     */
    private fun onVideoStart() {
    }
    
    /**
     * 视频播放完成
     */
    private fun onVideoComplete() {
    }
    
    /**
     * 根据视频比例调整视频播放控件尺寸
     * 竖屏：按屏幕宽度计算
     * 横屏：按屏幕高度计算
     */
    private fun resizeVideoView() {
        // 根据视频是否是竖屏视频判断，而不是根据屏幕方向判断
        val isPortraitVideo = adInfo?.adItem?.isPortrait ?: true
        val width: Int
        val height: Int
        // Uses the same default boxes as the image path but has no ratio fitting or height cap,
        // since the video's own dimensions are not read here.
        if (!isPortraitVideo) {
            // 横屏视频：以高度为基准
            height = (context?.resources?.displayMetrics?.heightPixels ?: 0) - DensityUtils.dpToPx(32 + 8) // 预留40dp
            width = (height * 9 / 16f).toInt() // 9:16比例
        } else {
            // 竖屏视频：以宽度为基准
            width = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(120) // 预留120dp
            height = (width * 16 / 9f).toInt() // 16:9比例
        }
        // 投递到视频控件的消息队列中执行
        videoView.post {
            applyVideoSize(width, height)
        }
    }
    
    /**
     * 实际应用视频尺寸
     */
    private fun applyVideoSize(width: Int, height: Int) {
        // Without layout params the computed sizes are dropped silently.
        val lp = videoView.layoutParams
        if (lp != null) {
            lp.width = width
            lp.height = height
            videoView.layoutParams = lp
        }
    }

}
