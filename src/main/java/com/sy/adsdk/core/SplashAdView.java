/*
 * Full-screen splash ad view built from an inflated layout. bindSplashAd fills it from an ad
 * record: video or first image, compliance links for download ads, gesture interaction settings,
 * the feedback entry, and either a countdown skip button or a CTA with a circle skip button.
 * showIn detaches it from any earlier parent, registers exposure tracking and adds it to the host
 * container. A pausable countdown then follows window focus: losing focus pauses it, regaining
 * focus resumes it, or starts it once when canStartOnFocus and needStart are both set. Detaching
 * drops the timer and video start and complete callbacks and removes the lifecycle listener.
 */
package com.sy.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.adx.ad.splash.view.AdxPlgSplashVideoView;
import com.sy.adsdk.adx.ui.view.AdPlgFeedbackEntryView;
import com.sy.adsdk.adx.ui.view.AdxPlgCircleCountDownSkipView;
import com.sy.adsdk.adx.ui.view.AdxPlgComplianceView;
import com.sy.adsdk.api.ad.AdPair;
import com.sy.adsdk.api.ad.SYSplashAd;
import com.sy.adsdk.api.internal.AdEventParamsProxy;
import com.sy.adsdk.ui.view.AdInteractionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Comparator;

public final class SplashAdView extends AdBaseView {

    public final static int STATE_IDLE = 0;
    public final ImageView splashImage;
    public final AdxPlgCircleCountDownSkipView skipButton;
    public final AdxPlgSplashVideoView videoView;
    public final AdxPlgComplianceView complianceView;
    public final FrameLayout containerLayout;
    public final AdInteractionView interactionView;
    public final AdPlgFeedbackEntryView feedbackEntry;
    public final AdxPlgCircleCountDownSkipView circleSkipButton;
    public final TextView ctaTextView;
    public final FrameLayout topRightLayout;
    /**
     * Null until startCountDown runs; onWindowFocusChanged resumes it when present and otherwise
     * may start a new one.
     */
    public PausableCountDown countDownTimer;
    /**
     * Both this and needStart must be true for regained focus to start the countdown; needStart is
     * then cleared so that path starts it at most once.
     */
    public boolean canStartOnFocus = false;
    public boolean needStart = false;
    public boolean isVideoAd = false;
    /**
     * Set only when the ad's splash_cli_cntd extra equals "true"; added to the global lifecycle
     * listener list in bindSplashAd and removed on detach.
     */
    public SplashCountDownListener closeCountDownListener = null;
    /**
     * With splash_cli_cntd on, either this flag or isWaitingRetry makes regained focus dismiss the
     * splash instead of resuming the countdown.
     */
    public boolean isWaitingResume = false;
    public boolean isWaitingRetry = false;
    /**
     * Copied from the video info's ctaOnly flag in bindSplashAd; decides which skip controls are
     * visible.
     */
    public boolean ctaOnlyMode = false;
    public boolean skipped = false;
    /**
     * Chosen by SplashLayoutHelper in applyAdImage; when true, a blur background derived from the
     * bitmap is applied to the container.
     */
    public boolean blurBackground = false;
    public Bitmap cachedBitmap = null;

    public SplashAdView(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this view and each
        // findViewById below resolves inside it.
        LayoutInflater.from(context).inflate(R.layout.syad_plg_layout_splash_ad_view, this, true);
        splashImage = findViewById(R.id.img_adbiding_splash);

        skipButton = findViewById(R.id.syad_btn_skip_countdown);
        // 35dp circle, 11dp text and a half-transparent background; the circle skip button further
        // down gets the same styling.
        skipButton.setCircleSize(ScreenUtils.dpToPx(context, 35f));
        skipButton.setTextSize(ScreenUtils.dpToPx(context, 11f));
        skipButton.setBgColor(getResources().getColor(R.color.syad_color_half_transparent));
        skipButton.setOnClickListener(new SkipButtonClickListener(this));

        complianceView = findViewById(R.id.syad_compliance_view);
        complianceView.setOnGetClickInfo(new ComplianceClickInfoProvider(this));
        complianceView.setOnClickCallback(new ComplianceClickCallback(this));

        videoView = findViewById(R.id.syad_fl_video);
        videoView.setOnPlayCompleteCallback(new VideoPlayCompleteCallback());
        videoView.setOnPlayStartCallback(new VideoPlayStartCallback(this));
        videoView.setOnPlayErrorCallback(new VideoPlayErrorCallback(this));
        containerLayout = findViewById(R.id.syad_fl_container);

        interactionView = findViewById(R.id.syad_interaction_view);
        feedbackEntry = findViewById(R.id.syad_tv_ad_feedback);
        feedbackEntry.setOnClickListener(new FeedbackClickListener(this));
        interactionView.setOnActionListener(new InteractionActionListener(this));

        circleSkipButton = findViewById(R.id.syad_btn_circle_skip);
        circleSkipButton.setCircleSize(ScreenUtils.dpToPx(context, 35f));
        circleSkipButton.setTextSize(ScreenUtils.dpToPx(context, 11f));
        circleSkipButton.setBgColor(getResources().getColor(R.color.syad_color_half_transparent));
        circleSkipButton.setOnClickListener(new CircleSkipClickListener(this));

        ctaTextView = findViewById(R.id.syad_tv_cta_cli);
        // Arrow icon drawn at the right end of the CTA text, separated from it by 5dp.
        ctaTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.syad_plg_icon_arrow_right, 0);
        ctaTextView.setCompoundDrawablePadding(ScreenUtils.dpToPx(context, 5f));
        ctaTextView.setOnClickListener(new CtaClickListener(this));

        topRightLayout = findViewById(R.id.syad_fl_topright);
    }

    /**
     * Delay in milliseconds before the skip button is enabled, read from the video info's
     * delay_ms; a missing record, missing video info or the value -1 all give 0, meaning no delay.
     */
    private long getCloseCountDownTime() {
        if (getAdInfo() != null && getAdInfo().adsBean != null) {
            VideoInfo videoInfo = getAdInfo().adsBean.videoInfo;
            if (videoInfo != null) {
                long closeCountDownSecs = videoInfo.delay_ms;
                if (closeCountDownSecs != -1L) {
                    return closeCountDownSecs;
                }
            }
        }
        return 0L;
    }

    /**
     * Countdown length in seconds; a missing record or a zero or negative value gives 5, e.g.
     * getCountDown() of 0 yields 5 and a 5000 ms countdown.
     */
    private long getCountDownTime() {
        long countDownSeconds = 0L;
        if (getAdInfo() != null && getAdInfo().adsBean != null)
            countDownSeconds = getAdInfo().adsBean.getCountDown();
        return countDownSeconds <= 0L ? 5L : countDownSeconds;
    }

    /**
     * Returns false when adData or the ads bean is null,
     * or when any step throws. Returns true only after every view is configured.
     */
    public final boolean bindSplashAd(AdData adData) {
        try {
            // adData is stored and setAd called before the null checks, so a false return still
            // leaves this record in place.
            this.adData = adData;
            setAd(adData);
            if (adData != null && getAdsBean() != null) {

                // Skip starts disabled when a close delay is configured; onAttachedToWindow
                // enables it again after that delay.
                skipButton.setEnabled(getCloseCountDownTime() <= 0L);

                // The video path needs both the video flag and a video object; otherwise the video
                // view is hidden and only the first image is loaded asynchronously, with the start
                // time handed to the callback.
                if (getAdsBean().isVideo() && getAdsBean().getVideo() != null) {
                    AdLog.log("", "视频广告");
                    isVideoAd = true;
                    videoView.setVisibility(VISIBLE);
                    videoView.setDataSource(adData.adsBean);
                } else {
                    videoView.setVisibility(GONE);
                    List<AdImageInfo> imageList = getAdsBean().getImages();
                    if (imageList != null && !imageList.isEmpty()) {
                        long startTime = System.currentTimeMillis();
                        Dispatcher.loadImage(splashImage.getContext(), imageList.get(0).url, 0, new ImageLoadCallback(this, startTime, adData));
                    }
                }
                // Compliance links are set only for download ads that carry compliance info; the
                // record is rebuilt from the privacy URL, permission URL, version, developer,
                // company and record number.
                if (getAdsBean() != null && getAdsBean().isDownloadAd() && getAdsBean().complianceInfo != null) {
                    AdComplianceInfo complianceInfo = getAdsBean().complianceInfo;
                    complianceInfo.getAppName();
                    complianceInfo.getAppIcon();
                    String appPrivacy = complianceInfo.getPrivacyUrl();
                    String appPermission = complianceInfo.getPermissionUrl();
                    String appVersion = complianceInfo.getAppVersion();
                    String developer = complianceInfo.getDeveloper();
                    String company = complianceInfo.getCompanyName();
                    String num = complianceInfo.getRecordNumber();
                    ComplianceInfo complianceInfo2 = new ComplianceInfo(appPrivacy, appPermission, appVersion, developer, company, num);
                    complianceView.setAdsBean(getAdsBean());
                    complianceView.setComplianceInfo(complianceInfo2);
                }

                int adType = getAdsBean().getAdType();
                boolean allowDeepLink = adData.adsBean.isAllowDeepLink();
                interactionView.setFrom("plg_splash");
                interactionView.setShakeNeedVibrator(adData.adsBean.isShakeNeedVibrator());
                interactionView.setInteractionStyle(adData.adsBean.interactionInfo, 100, AdItem.getInteractionDefaults());
                interactionView.setOnShakeStartCallback(new ShakeStartCallback(adData));
                boolean collectInfo = false;
                // The shake info-collection callback is installed only when the remote settings
                // exist and enable it.
                ConfigPayload remoteConfig = SYAdConfig.remoteConfig();
                if (remoteConfig != null) {
                    collectInfo = remoteConfig.isShakeCollectEnabled();
                }
                if (collectInfo)
                    interactionView.setOnShakeCollectInfoCallback(new ShakeCollectCallback(adData));
                interactionView.setOnGetContainerCallback(new ContainerCallback(this));
                interactionView.setAllowTouchClick(adData.adsBean.isAllowTouchClick());
                interactionView.setShakeParamsExt(adData.adsBean.getShakeParamsExt());
                interactionView.setShakeParams(adData.adsBean.getShakeAcceleration(), adData.adsBean.getShakeAngle(), adData.adsBean.getShakeCount(), adData.adsBean.getInteractionTimeout(), adData.adsBean.getShakeInterval(), adData.adsBean.getShakeDuration(), adData.adsBean.getShakeDirection());
                interactionView.setSlideMinDistance(adData.adsBean.getSlideMinDistance());
                interactionView.setSlideParams(adData.adsBean.getSlideDirection(), adData.adsBean.getSlideAngle(), adData.adsBean.getSlideSpeed(), adData.adsBean.getInteractionTimeout());
                interactionView.setShowShakeInteractionIcon(!adData.adsBean.isHideShakeIcon());
                interactionView.updateInteractionType(adType, allowDeepLink, adData.adsBean.isDownloadAd());

                if (adData.adsBean.isShowFeedback()) {
                    feedbackEntry.setVisibility(VISIBLE);
                    feedbackEntry.setAdsBean(adData.adsBean);
                } else {
                    feedbackEntry.setVisibility(GONE);
                }

                AdItem adsBean = adData.adsBean;
                adsBean.getClass();
                // A failing read of the extra counts as false, so no lifecycle listener is
                // registered.
                boolean closeCountDown = false;
                try {
                    closeCountDown = TextUtils.equals(adsBean.getExtra("splash_cli_cntd", "false"), "true");
                } catch (Throwable ignored) {
                }
                if (closeCountDown) {
                    closeCountDownListener = new SplashCountDownListener(this);
                    AppContextProvider.lifecycleListeners.add(closeCountDownListener);
                }

                // Image ads without video info never use CTA-only mode.
                if (adData.adsBean.videoInfo != null)
                    ctaOnlyMode = adData.adsBean.videoInfo.ctaOnly;
                else
                    ctaOnlyMode = false;

                // CTA-only mode hides the countdown skip button and shows the CTA text and the
                // circle skip button instead.
                if (ctaOnlyMode) {
                    skipButton.setVisibility(GONE);
                    ctaTextView.setVisibility(VISIBLE);
                    circleSkipButton.setVisibility(VISIBLE);
                } else {
                    skipButton.setVisibility(VISIBLE);
                    ctaTextView.setVisibility(GONE);
                    circleSkipButton.setVisibility(GONE);
                }
                return true;
            } else {
                return false;
            }
        } catch (Throwable localThrowable) {
            AdLog.logException(localThrowable);
            return false;
        }
    }

    /**
     * Builds a fresh timer each call and stores it in countDownTimer before starting, so focus
     * changes pause and resume this latest one; the tick callback receives the total length, e.g.
     * 5 seconds gives 5000 ms.
     */
    public final void startCountDown() {
        try {
            long countDownTime = getCountDownTime();
            long countDownMs = 1000L * countDownTime;
            AdLog.log("", "开屏countdown=" + countDownTime);
            PausableCountDown startCountDown = new PausableCountDown();
            countDownTimer = startCountDown;
            startCountDown.interval = 1L;
            startCountDown.finishCallback = new CountDownFinishCallback(this);
            startCountDown.cancelCallback = new CountDownCancelCallback();
            startCountDown.tickCallback = new CountDownTickCallback(this, countDownMs);
            countDownTimer.start(countDownMs);
        } catch (Throwable localThrowable1) {
            AdLog.logException(localThrowable1);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The runnable is posted so it runs after attachment completes, on a later pass of the UI
        // thread's message queue.
        post(new AttachedRunnable(this));
        long skipDelayMs = getCloseCountDownTime();
        AdLog.log("", "plgsplash skip closeCountDown=" + skipDelayMs);
        // Re-enables skip after the close delay only when bindSplashAd disabled it, e.g. delay_ms
        // 2000 enables skip two seconds after attach.
        if (skipDelayMs > 0L && !skipButton.isEnabled())
            skipButton.postDelayed(new EnableSkipRunnable(this), skipDelayMs);
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            // Drops the timer's references to callbacks bound to this view so they are no longer
            // invoked after the view leaves the window.
            PausableCountDown timer = countDownTimer;
            if (timer != null) {
                timer.tickCallback = null;
                timer.finishCallback = null;
                timer.cancelCallback = null;
            }
            if (videoView != null) {
                videoView.setOnPlayCompleteCallback(null);
                videoView.setOnPlayStartCallback(null);
            }
            // Removes the listener added in bindSplashAd from the global list; every failure in
            // this method is swallowed.
            if (closeCountDownListener != null)
                AppContextProvider.lifecycleListeners.remove(closeCountDownListener);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        try {
            AdLog.log("", "plgsplash onWindowFocusChanged hasWindowFocus=" + hasWindowFocus + ", needstart=" + needStart);
            super.onWindowFocusChanged(hasWindowFocus);
            if (hasWindowFocus) {
                // Focus regained
                if (getAdsBean() != null) {
                    AdItem adsBean = getAdsBean();
                    adsBean.getClass();
                    boolean closeCountDown = false;
                    try {
                        closeCountDown = TextUtils.equals(adsBean.getExtra("splash_cli_cntd", "false"), "true");
                    } catch (Throwable ignored) {
                    }
                    // With splash_cli_cntd on, regaining focus while waiting for resume or retry
                    // calls dismiss instead of continuing the countdown.
                    if (closeCountDown && (isWaitingResume || isWaitingRetry)) {
                        dismiss();
                        return;
                    }
                }
                // An existing timer resumes; without one the countdown starts only if both start
                // flags are set, and needStart is cleared first.
                PausableCountDown timer = countDownTimer;
                if (timer != null) {
                    timer.resume();
                } else {
                    if (canStartOnFocus && needStart) {
                        needStart = false;
                        startCountDown();
                    }
                    return;
                }
            } else {
                // Focus lost
                try {
                    // Focus loss pauses the countdown rather than cancelling it, so regained focus
                    // resumes the same timer.
                    PausableCountDown timer = countDownTimer;
                    if (timer != null)
                        timer.pause();
                } catch (Throwable ignored) {
                }
                // If the ad has not yet been marked as shown when focus is lost, a not-shown
                // report is sent for it.
                if (getAdsBean() != null && !getAdsBean().showed)
                    AdDownloadTracker.reportNotShown(getAdsBean());
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Marks the view skipped, reports a sdk_ad_skip event carrying the showed and clicked flags,
     * calls the host's onSplashAdSkip, then pauses the countdown; each step has its own try so one
     * failure does not stop the rest.
     */
    public static void onSkipClicked(SplashAdView view) {
        view.skipped = true;
        AdItem adsBean = view.getAdsBean();
        if (adsBean != null) {
            try {
                AdEventParamsProxy params = adsBean.newEventParams();
                AdDownloadTracker.addCommonParams(params);
                params.putExt("showed", adsBean.showed);
                params.putExt("clicked", adsBean.clicked);
                AdDownloadTracker.reportEvent("sdk_ad_skip", params);
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }
        AdData adData = view.adData;
        if (adData != null) {
            try {
                SYSplashAd.AdInteractionListener callback = adData.interactionListener;
                if (callback != null)
                    callback.onSplashAdSkip(adData);
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }
        try {
            PausableCountDown timer = view.countDownTimer;
            if (timer != null)
                timer.pause();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Size comes from the bitmap, or from the ad's declared image size when the bitmap is null or
     * has a zero side; e.g. a null bitmap with a declared 1080x1920 size is laid out as 1080x1920.
     */
    public static void applyAdImage(SplashAdView view, AdItem adItem, Bitmap bitmap) {
        view.getClass();
        try {
            int width = 0, height = 0;
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            if ((width == 0 || height == 0) && adItem.getImageSize() != null) {
                width = adItem.getImageSize().width;
                height = adItem.getImageSize().height;
            }

            AdPair<FrameLayout.LayoutParams, Boolean> layoutResult = SplashLayoutHelper.computeLayout(
                    "plgsplash", view, width, height);

            // A layout result supplies the image's layout params and whether to blur the container
            // background from the bitmap; without one the bitmap is set with the existing layout.
            if (layoutResult != null) {
                FrameLayout.LayoutParams params = layoutResult.getFirst();
                view.blurBackground = layoutResult.getSecond();
                view.splashImage.setLayoutParams(params);
                view.splashImage.setImageBitmap(bitmap);
                if (view.blurBackground) {
                    View content = view.containerLayout;
                    Context context = content.getContext();
                    BackgroundBlurHelper.applyBlurBackground(bitmap, content, context);
                }
            } else {
                view.splashImage.setImageBitmap(bitmap);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns false if any step outside the full-screen adjustment throws; an error in that
     * adjustment is logged and the view is still added.
     */
    public final boolean showIn(ViewGroup parent) {
        try {
            setRealContext(parent.getContext());

            // Exposure defaults of 1000 ms and a 0.5 ratio apply when no ad record is bound;
            // otherwise the record's duration and ratio are used, passing 0.5 as the fallback
            // argument.
            float showThreshold = 0.5f;
            long showDuration = 1000L;
            String adsBeanId = "";
            if (getAdsBean() != null) {
                adsBeanId = getAdsBean().getId();
                showDuration = getAdsBean().getShowDuration();
                showThreshold = getAdsBean().getShowRatio(0.5f);
            }
            ExposureTracker.Companion.getLazyInstance().trackView(this, "", adsBeanId, showDuration, showThreshold,
                    true, new ExposureShowCallback(this), null, false,
                    new ExposureFinishCallback(this));

            View existingParent = this;
            // A view can have only one parent, so it is removed from any earlier container before
            // addView, which would otherwise throw.
            ViewParent parentContainer = existingParent.getParent();
            if (parentContainer instanceof ViewGroup) {
                ((ViewGroup) parentContainer).removeView(existingParent);
            }

            try {
                Context ctx = parent.getContext();
                if (ctx instanceof Activity) {
                    boolean fullScreen = FullScreenChecker.isFullScreen((Activity) ctx);
                    AdLog.log("", "isFullScreen=" + fullScreen);
                    // In full screen the top-right controls and the feedback entry are pushed down
                    // by the status bar height so they are not drawn under it.
                    if (fullScreen) {
                        // Push the top controls below the status bar
                        ViewGroup.LayoutParams topRightParams = topRightLayout.getLayoutParams();
                        if (topRightParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) topRightParams;
                            int statusBarHeight = ScreenUtils.getStatusBarHeight(parent.getContext());
                            marginParams.topMargin += statusBarHeight;
                            topRightLayout.setLayoutParams(marginParams);
                        }
                        ViewGroup.LayoutParams feedbackParams = feedbackEntry.getLayoutParams();
                        if (feedbackParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) feedbackParams;
                            int statusBarHeight = ScreenUtils.getStatusBarHeight(parent.getContext());
                            marginParams.topMargin += statusBarHeight;
                            feedbackEntry.setLayoutParams(marginParams);
                        }
                    }
                }
            } catch (Throwable e) {
                AdLog.logException(e);
            }
            // -1 is MATCH_PARENT for both sides, so the splash fills the container.
            parent.addView(this, new ViewGroup.LayoutParams(-1, -1));
            show(false);
            return true;
        } catch (Throwable e2) {
            AdLog.logException(e2);
            return false;
        }
    }
}
