/*
 * Plays one rewarded ad full screen and turns playback, taps, keys and lifecycle events into
 * reward callbacks and tracking reports. The constructor fixes a RewardLayout, then builds the
 * player, action card, countdown/skip control, mute button, badge and optional progress bar and
 * index label, adds them, and positions them with a ConstraintSet. Player callbacks drive
 * progress, reward verification once the minimum watch time is reached, and interaction
 * controllers configured per playback second. Clicks go through handleClick, which reports them
 * and hands the ad to AdActionHandler. AtomicBoolean flags let the impression, completion,
 * pre-verify, real verify, reward, extra-reward and close reports each fire at most once.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.app.ads.report.ReportType;
import com.norvabex.sspsdk.app.ads.report.TrackingEvent;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.internal.base.BaseAdLayout;
import com.norvabex.sspsdk.component.button.AdBadgeView;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.interaction.SlideCardView;
import com.norvabex.sspsdk.component.webview.WebViewUtils;
import com.norvabex.sspsdk.constant.DownloadType;
import com.norvabex.sspsdk.constant.AdAttribute;
import com.norvabex.sspsdk.constant.AdEventType;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.RewardLayout;
import com.norvabex.sspsdk.feedback.ErrorReporter;
import com.norvabex.sspsdk.util.DisplayUtils;

import ad.model.AdConfig;
import ad.model.AdItem;
import ad.tracking.AdEventReporter;
import ad.tracking.AdReporter;
import ad.tracking.RiskChecker;
import ad.tracking.TrackingSender;
import effect.AnimUtils;
import callback.RewardCallback;
import ad.util.AppContext;
import log.Logger2;
import common.ViewUtils;
import core.AdActionHandler;
import timer.CountdownTimer;
import toast.ToastUtils;
import video.PlayerListener;
import video.VideoPlayer2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Built only through RewardViewBuilder, so the standard View constructors are absent. The view is
 * also the click listener for the root, card, buttons and labels that send clicks to onClick.
 */
@SuppressLint("ViewConstructor")
public class RewardView extends BaseAdLayout implements View.OnClickListener {
    /**
     * Claimed by the first reportImpression call. Player errors that arrive before it is set are
     * ignored.
     */
    protected final AtomicBoolean impressionSent = new AtomicBoolean(false);
    /**
     * Listener for video ads. Errors after the impression can grant the reward, end playback and
     * report error 4. Progress goes to onPlayProgress, completion to handleComplete and start to
     * handleStart.
     */
    protected final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onError(AdItem adItem, int errorCode, int errorType) {
            // Dropping errors before the impression means the caller never sees onAdError before
            // onAdShow.
            if (!impressionSent.get()) {
                return;
            }

            // For skippable ads an error still counts as a finished watch. With noDirectRedirect
            // set to 1, sendRewardVerify(0) only unlocks skipping.
            if (skippable) {
                sendRewardVerify(0);
            }
            finishPlayback();
            adListener.onAdError(4, "play error");
        }

        @Override
        public void onProgress(AdItem adItem, long currentTime, long totalTime) {
            onPlayProgress(RewardView.this, (int) currentTime, (int) totalTime);
        }

        @Override
        public void onCompleted(AdItem adItem) {
            handleComplete();
        }

        @Override
        public void onStarted(AdItem adItem) {
            handleStart();
        }
    };
    /**
     * Image ads only need the start notification; their display time is counted by AdTickTimer.
     */
    private final PlayerListener playerStartListener = new PlayerListener() {
        @Override
        public void onStarted(AdItem adItem) {
            handleStart();
        }
    };
    /**
     * Fixed by the constructor and read by layout, measuring and the end-of-play card moves.
     */
    private final RewardLayout layoutStyle;
    private final QyAdSlot adSlot;
    /**
     * Countdown shown on the skip control: the smaller of the minimum watch time and the skip
     * time, e.g. 15 s and 10000 ms give 10000.
     */
    private final int countDownMillis;
    /**
     * Seconds of play after which a click grants the reward and a controller gets closeFlag 1.
     * Zero or less turns both off.
     */
    private final int closeAfterSec;
    private final AdConfig adData;
    /**
     * One-based position of this ad in the sequence, so isLastAd compares it with adCount
     * directly.
     */
    private final int adIndex;
    private final int adCount;
    private final boolean skippable;
    /**
     * Set once by finishPlayback. It blocks restarting the player or timer and showing controls
     * again.
     */
    private final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Guards the single "pre" verify callback in sendPreRewardVerify.
     */
    private final AtomicBoolean preRewardSent = new AtomicBoolean(false);
    /**
     * Claimed by sendRewardVerify or by closeAd, so onRewardVerify with "real" fires at most once
     * whichever path wins.
     */
    private final AtomicBoolean rewardVerified = new AtomicBoolean(false);
    /**
     * Set by every sendRewardVerify call, even ones that return early. It unlocks the skip text,
     * stops new mid-play controllers and lets clicks grant the reward.
     */
    private final AtomicBoolean skipAvailable = new AtomicBoolean(false);
    /**
     * Makes the CLOSE report single even if closeAd runs again.
     */
    private final AtomicBoolean closeReported = new AtomicBoolean(false);
    /**
     * Set with the REWARD report and read into the close report as "rwd:1;".
     */
    private final AtomicBoolean rewardGranted = new AtomicBoolean(false);
    /**
     * Set with the EXTRA_REWARD report after a finished stay task, and read into the close report
     * as "erwd:1;".
     */
    private final AtomicBoolean extraRewardGranted = new AtomicBoolean(false);
    /**
     * Installed only when a slide hint exists. It measures finger travel from down to up and turns
     * a long enough swipe over the visible hint into a SLIDE click. Near-motionless taps are
     * passed to onClick.
     */
    private final OnTouchListener touchListener = new OnTouchListener() {
        float downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Straight-line travel in pixels, e.g. 30 px across and 40 px down give 50.
                float lenInSlop = PointF.length(event.getX() - downX, event.getY() - downY);
                // 滑动超出配置的距离，且当前滑动提示在展示状态时，对滑动提示区响应点击
                if (slideCardView != null && slideCardView.getVisibility() == View.VISIBLE) {
                    // slideDistance is in dp, so it is converted to pixels for this screen before
                    // comparing.
                    if (lenInSlop >= DisplayUtils.dp2px(activity, adData.slideDistance)) {
                        long clickTime = System.currentTimeMillis();
                        // 100 ms debounce on slides. It shares lastClickTime with onClick, so a
                        // slide also blocks onClick for the next 500 ms.
                        if (clickTime - lastClickTime < 100L) {
                            return true;
                        }
                        lastClickTime = clickTime;
                        AdEvent event1 = new AdEvent.AdEventBuilder()
                                .view(v)
                                .clickArea(ClickArea.SLIDE)
                                .coordinate(ViewUtils.getViewCoordinate(v))
                                .build();
                        handleClick(event1);
                        return true;
                    }
                }
                // 其余区域，只在没有移动的情况下响应点击
                if (lenInSlop <= 1) {
                    RewardView.this.onClick(v);
                }
            }
            return true;
        }
    };
    /**
     * Created in createViews for video and image ads alike, and released by finishPlayback or
     * release.
     */
    protected VideoPlayer2 player;
    /**
     * Elapsed-realtime stamp taken when a click starts timing a landing-page stay. Zero means no
     * stay is being timed; onViewResume settles and clears it.
     */
    protected long pausedAt = 0L;
    /**
     * Remaining stay-task time, starting at nextRequestTime seconds. When positive it also sets
     * the duration of controller types 4 to 6.
     */
    protected long remainingMillis = 0L;
    final RewardCallback adListener;
    private RewardViewController.RewardViewListener rewardListener;
    /**
     * Only image ads get one (AdTickTimer), so startTimer does nothing for video ads.
     */
    CountdownTimer countdownTimer;
    final Activity activity;
    final AdItem adInfo;
    /**
     * The builder's interactive style. A value of 2 puts the ordinal 18 card on the right side
     * instead of across the width.
     */
    final int slotStyle;
    BaseRewardCardView cardView;
    /**
     * From getMaxRewardTiming. onPlayProgress grants the reward once playedSeconds reaches it.
     */
    final int minWatchSec;
    /**
     * 0 makes taps on the root report player clicks; higher values make them pause or resume
     * video. Values below 2 let card taps report, 1 gives the card a click listener in non-slide
     * mode, and 2 forces exit dialog style 0.
     */
    final int interactiveStyle;
    /**
     * volatile because handleClick reads it and onViewResume writes it.
     */
    volatile TaskState taskState = TaskState.TASK_STATE_IDLE;
    /**
     * Whole seconds played, truncated: 14950 ms gives 14.
     */
    private int playedSeconds = 0;
    /** Between onViewResume and onViewPause: the countdown may run. */
    private boolean resumed;
    private long lastClickTime;
    private ImageView volumeImage;
    private boolean muted;
    private TextView adIndexText;
    /**
     * Holds the pause state returned by togglePause. While true, finishIfEligible will not restart
     * the player.
     */
    private boolean interacted = false;
    private QYExitDialog.ExitListener exitDialogListener;
    private QYExitDialog exitDialog;
    private RewardViewController adController;
    private RewardCountDownView countDownView;
    private ProgressBar progressBar;
    /**
     * End-of-play delay timer for non-last ads. onViewResume and onViewPause start and pause it
     * alongside countdownTimer.
     */
    private CountdownTimer secondaryTimer;
    private AdBadgeView adBadgeView;
    private SlideCardView slideCardView;
    private TextView slideDescText;
    /**
     * Set only on ACTION_DOWN, so last and down points are always equal when handleClick attaches
     * them.
     */
    private float downX = -999, downY = -999, lastX = -999, lastY = -999;
    /**
     * Set by handleStart. The volume icon stays hidden and finishIfEligible will not restart
     * playback until it is set.
     */
    private boolean started = false;
    /**
     * Makes the touch points of one press go onto at most one click event.
     */
    private boolean touchPending = false;
    /**
     * Makes release run its teardown only once.
     */
    private boolean destroyed = false;
    private int rawX = 0;
    private int rawY = 0;


    /**
     * Starts at -999 so the first gap check passes for any second. After that a new controller
     * needs a two-second gap, e.g. one shown at 5 allows the next at 7.
     */
    private int lastAdIndex = -999; // 上次创建互动控制器时的播放秒数

    /**
     * Zero until the impression, so elapsedSeconds reports 0 before it.
     */
    private long impressionTime = 0L;

    /**
     * Order matters here. Children must exist before they are added, must be added before
     * applyLayout clones their constraints, and must be in place before bindClickListeners looks
     * them up by id.
     */
    RewardView(RewardViewBuilder builder) {
        super(builder.activity);
        // The root id is the anchor for many constraints and is how onClick recognises taps on the
        // root.
        setId(R.id.qy_trueview_view);

        // 黑底
        setBackgroundColor(0xff000000);

        // 插入参数
        this.activity = builder.activity;
        adInfo = builder.adInfo;
        muted = builder.muted;
        adSlot = builder.adSlot;
        adListener = builder.adListener;
        slotStyle = builder.interactiveStyle;
        adIndex = builder.adIndex;
        adCount = builder.adCount;
        skippable = builder.skippable;
        // The minimum watch seconds and the skip time feed countDownMillis just below.
        minWatchSec = adInfo.getMaxRewardTiming();
        closeAfterSec = adInfo.getRewardWaitTime();
        countDownMillis = Math.min(minWatchSec * 1000, adInfo.getSkipTime());

        adData = adInfo.getConfig();
        // E.g. nextRequestTime 15 gives 15000 ms of stay required.
        remainingMillis = adData.nextRequestTime * 1000L;

        // On large screens only closeTapTimes chooses the layout. Otherwise slot style and
        // creative orientation take part too.
        if (DisplayUtils.isLargeScreen(activity)) {
            adInfo.getCreativeOrientation();
            layoutStyle = RewardLayout.of(adData.closeTapTimes);
        } else {
            layoutStyle = RewardLayout.of(slotStyle, adInfo.getCreativeOrientation(), adData.closeTapTimes);
        }
        // The larger value wins, e.g. material style 1 and inactiveClickTimes 2 give 2. A missing
        // material key counts as 1.
        interactiveStyle = Math.max(adInfo.getMaterial().optInt("interactiveStyle", 1), adData.inactiveClickTimes);

        createViews();
        addChildViews();
        applyLayout(layoutStyle);

        // 防止出现息屏
        setKeepScreenOn(true);

        // Runs last because it finds the countdown, close and download views by id and needs the
        // slide hint decision made in addChildViews.
        bindClickListeners();
    }

    public static RewardViewBuilder builder() {
        return new RewardViewBuilder();
    }

    /**
     * Records the press position before any child sees the event, so a click raised later by this
     * press can carry it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchPending = true;

            downX = ev.getX();
            downY = ev.getY();

            lastX = ev.getX();
            lastY = ev.getY();

            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs at most once; any exception is logged rather than thrown. It dismisses the exit dialog,
     * releases the player, destroys the current controller and resets the card.
     */
    public void release() {
        try {
            if (destroyed) return;

            if (exitDialog != null)
                exitDialog.dismiss();

            if (player != null)
                player.release();

            if (adController != null) {
                adController.destroy();
            }

            if (cardView != null) cardView.reset();
            destroyed = true;
        } catch (Exception e) {
            Logger2.error("ssp_reward", adInfo, " destroy error", e);
        }
    }

    /**
     * Whichever comes first among handleStart, finishPlayback and onViewResume sends it. Its time
     * becomes the base for every "dur" value. The area map carries the view coordinate and the
     * size as "width_height", e.g. "1080_2340".
     */
    protected void reportImpression() {
        if (impressionSent.compareAndSet(false, true)) {
            impressionTime = SystemClock.elapsedRealtime();
            HashMap<AdAttribute, String> area = new HashMap<>(4);
            area.put(AdAttribute.KEY_VIEW_COORDINATE, ViewUtils.getViewCoordinate(this));
            area.put(AdAttribute.KEY_AD_VIEW_RECT,
                    getWidth() + "_" + getHeight());

            AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_IMPRESSION, area);
            AdReporter.getInstance().send(ReportType.IMPRESSION, adInfo, null);
            adListener.onAdShow();
        }
    }

    /**
     * 500 ms debounce, then dispatch by view id. After completion labels get the "cmpl_" prefix,
     * e.g. "cmpl_button".
     */
    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 500L)
            return;

        lastClickTime = clickTime;
        int id = v.getId();
        String p = completed.get() ? "cmpl_" : "";

        // A tap on the root. With interactiveStyle 0 it reports a player click; otherwise it
        // toggles pause, for video ads only.
        if (id == R.id.qy_trueview_view) {
            if (interactiveStyle == 0) {
                AdEvent event = new AdEvent.AdEventBuilder()
                        .view(v)
                        .clickArea(ClickArea.PLAYER)
                        .label(p + "player")
                        .coordinate(ViewUtils.getViewCoordinate(v))
                        .build();

                handleClick(event);

            } else {
                if (adInfo.isVideoAd()) interacted = player.togglePause();
            }
        } else if (id == R.id.qy_video_voice_img) {
            if (muted) unmute();
            else mute();
        } else if (id == R.id.qy_card_view) {
            if (interactiveStyle < 2) {
                AdEvent event = new AdEvent.AdEventBuilder()
                        .view(v)
                        .clickArea(ClickArea.GRAPHIC)
                        .label(p + "graphic")
                        .coordinate(ViewUtils.getViewCoordinate(v))
                        .build();

                handleClick(event);
            }
        } else if (id == R.id.qy_card_download_btn) {
            // BUTTON is used only when the ad has no app info and the card is not a web card;
            // otherwise APP_BUTTON.
            AdEvent event = new AdEvent.AdEventBuilder()
                    .view(v)
                    .clickArea(!adInfo.hasAppInfo() && !(cardView instanceof RewardWebCardView)
                            ? ClickArea.BUTTON
                            : ClickArea.APP_BUTTON)
                    .coordinate(ViewUtils.getViewCoordinate(v))
                    .label(p + "button")
                    .build();

            handleClick(event);
        } else if (id == R.id.qy_count_down_desc) {
            if (skipAvailable.get()) {
                if (!isLastAd()) adListener.onAdSkip();
                else onCloseClicked(0);
            }
        } else if (id == R.id.qy_count_down_close) {
            // from = 1 never turns the close into a click; see onCloseClicked.
            onCloseClicked(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is passed on only while the controller's isMuted returns true.
        if (adController != null && adController.isMuted())
            adController.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The card gets first chance at back. If it does not take it, a missing or "0" canGoBack
        // swallows the key; any other value acts like the close button. Back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cardView == null || !cardView.onBackPressed()) {
                String canGoBack = adInfo.getMaterial().optString("canGoBack", "0");
                if ("0".equals(canGoBack)) return true;
                onCloseClicked(1);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Reads the volume before the key is applied, so vol - 1 is the level after it. E.g. 1
            // becomes 0 and mutes, while 3 becomes 2 and unmutes. Volume keys still reach super.
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            vol -= 1;
            if (vol > 0) {
                unmute();
            } else {
                mute();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            unmute();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (layoutStyle == RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD || layoutStyle == RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD
                || layoutStyle == RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0 && height > 0) {
                // 当尺寸不符合16：9时
                if ((float) height / width < (float) 16 / 9) {
                    // 填充显示
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) player.getLayoutParams();
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    player.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Losing focus, e.g. to a dialog, pauses the controller and card effects. Regaining it resumes
     * the controller and runs showCard.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (adController != null) {
            if (hasWindowFocus) adController.resume();
            else adController.pause();
        }

        if (cardView != null) {
            if (!hasWindowFocus) cardView.pauseEffects();
            else showCard();
        }
    }

    /**
     * Verifies first, then finishPlayback releases the player and sets completed, then COMPLETE
     * and STOP are reported before onAdComplete.
     */
    protected void handleComplete() {
        sendRewardVerify(0);
        finishPlayback();

        AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_COMPLETE, null);
        AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_STOP, null);

        adListener.onAdComplete();
    }

    /**
     * Marks the start so the volume icon can be shown, then reports the impression if still
     * pending and the START event.
     */
    protected void handleStart() {
        started = true;
        setControlsVisibility(View.VISIBLE);
        reportImpression();
        AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_START, null);
    }

    /**
     * Two modes. With a slide hint the root and card get the touch listener, which routes taps to
     * onClick. Otherwise the root gets a click listener, and the card gets one only when
     * interactiveStyle is 1.
     */
    protected void bindClickListeners() {
        View skipDesc = findViewById(R.id.qy_count_down_desc);
        if (skipDesc != null) {
            skipDesc.setOnClickListener(this);
        }

        View closeView = findViewById(R.id.qy_count_down_close);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }

        View cardInlineDownload = findViewById(R.id.qy_card_download_btn);
        if (cardInlineDownload != null) {
            cardInlineDownload.setOnClickListener(this);
        }

        if (slideCardView != null) {
            setOnTouchListener(touchListener);
            cardView.setOnTouchListener(touchListener);

        } else {
            setOnClickListener(this);
            if (interactiveStyle == 1) {
                cardView.setOnClickListener(this);
            }
        }
    }

    /**
     * Keeps player, icon and the muted flag in step; isMuted returns that flag.
     */
    public void mute() {
        player.setMute(true);
        volumeImage.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
        muted = true;
    }

    public void unmute() {
        player.setMute(false);
        volumeImage.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
        muted = false;
    }

    /**
     * Restarts playback only if the player exists, playback has started and is not complete, the
     * user has not paused it, and no controller reports isMuted at progress 1.
     */
    static void finishIfEligible(RewardView rewardView) {
        if (rewardView.player == null || rewardView.completed.get() || rewardView.interacted)
            return;

        if (rewardView.adController != null && rewardView.adController.isMuted() && rewardView.adController.getProgress() == 1)
            return;

        if (rewardView.started) rewardView.player.start();
    }

    /**
     * The argument records the source in the report's "f" field: 0 playback, 1 click or close, 2
     * stay task. Skipping is unlocked on every call. With noDirectRedirect 1, playback alone stops
     * there. The first full call sends REWARD, e.g. "dur:16;f:0;", then the pre-verify if the
     * server verifies, then onRewardVerify.
     */
    void sendRewardVerify(int duration) {
        skipAvailable.set(true);
        countDownView.showStartState();

        if (duration == 0 && adInfo.getConfig().noDirectRedirect == 1) return;

        if (rewardVerified.compareAndSet(false, true)) {
            if (rewardGranted.compareAndSet(false, true)) {
                int dur = elapsedSeconds();
                HashMap<String, String> map = new HashMap<>();
                map.put("extCustom", "dur:" + dur + ";f:" + duration + ";");
                AdReporter.getInstance().send(ReportType.REWARD, adInfo, map);
            }
            // Sends the "pre" callback before "real", so the caller still gets it if playback
            // never reached the advance point.
            if (adInfo.getVerifyByServer() == 1) {
                sendPreRewardVerify(duration);
            }

            HashMap<String, String> data = new HashMap<>();
            data.put("verifyType", "real");
            data.put("risk", RiskChecker.getInstance().getRiskLevel());
            data.put("impressionId", adInfo.getImpressionId());

            // These three fields are added only when the server verifies the reward.
            if (adInfo.getVerifyByServer() == 1) {
                data.put("videoId", adSlot.getVideoId());
                data.put("albumId", adSlot.getAlbumId());
                data.put("checkInfo", String.valueOf(adInfo.getTransparentEventUrl(TrackingEvent.TRACKING_INCENTIVETASK)));
            }

            if (adInfo.getRewardAmount() > 0) {
                data.put("rewardAmount", adInfo.getRewardAmount() + "");
            }
            if (!TextUtils.isEmpty(adInfo.getRewardMsg())) {
                data.put("rewardMsg", adInfo.getRewardMsg());
            }

            adListener.onRewardVerify(data);
        }
    }

    /**
     * Adds children in drawing order: player, optional gradient, card, volume, index label,
     * countdown, badge, progress bar, slide hint. The gradient is added only for the two
     * landscape-screen layouts with app info, at half the screen height.
     */
    private void addChildViews() {
        addView(player);
        if ((layoutStyle == RewardLayout.QY_REWARD_PORTRAIT_IN_LANDSCAPE || layoutStyle == RewardLayout.QY_REWARD_LANDSCAPE_IN_LANDSCAPE)
                && adInfo.hasAppInfo()) {
            View gradient = new View(activity);
            gradient.setId(R.id.qy_trueview_gradient_overlay);
            int[] colors = {0x0001050D, 0xB301050D};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradient.setBackground(drawable);
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.getScreenHeight(activity) / 2);
            addView(gradient, lp);
        }
        cardView.bindLayout(4, layoutStyle);
        addView(cardView);

        ConstraintLayout.LayoutParams volumeParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(activity,
                30), DisplayUtils.dp2px(activity, 30));
        addView(volumeImage, volumeParams);

        if (adIndexText != null) {
            ConstraintLayout.LayoutParams adIndexParams =
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            addView(adIndexText, adIndexParams);
        }

        ConstraintLayout.LayoutParams skipParams =
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dp2px(activity, 30));
        addView(countDownView, skipParams);

        addView(adBadgeView);

        if (progressBar != null) {
            ConstraintLayout.LayoutParams progressParams =
                    new Constraints.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtils.dp2px(activity, 1));
            addView(progressBar, progressParams);
        }

        // 滑动椭圆及文字
        if (layoutStyle != RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT_SLIDE_ACTION_CARD
                && layoutStyle != RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD
                && layoutStyle != RewardLayout.QY_REWARD_LARGE_SLIDE_ACTION_CARD
                && adData.isFullScreenMode()
                && (layoutStyle == RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD
                || layoutStyle == RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD
                || layoutStyle == RewardLayout.QY_REWARD_LANDSCAPE_IN_LANDSCAPE
                || layoutStyle == RewardLayout.QY_REWARD_PORTRAIT_IN_LANDSCAPE)) {
            slideCardView = new SlideCardView(activity);
            slideCardView.setId(R.id.qy_card_slide_view);
            slideCardView.setVisibility(View.INVISIBLE);

            ConstraintLayout.LayoutParams slideParams =
                    new ConstraintLayout.LayoutParams(
                            DisplayUtils.dp2px(activity, 100),
                            DisplayUtils.dp2px(activity, 100));
            addView(slideCardView, slideParams);

            slideDescText = new TextView(activity);
            slideDescText.setId(R.id.qy_card_slide_desc);
            slideDescText.setText("多方向滑动");
            slideDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            slideDescText.setTextColor(0xFFFFFFFF);
            slideDescText.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams slideDescParams =
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            addView(slideDescText, slideDescParams);
        }
    }

    /**
     * Does nothing without window focus. The card is prepared only when there is no controller or
     * its isMuted returns false.
     */
    final void showCard() {
        if (cardView == null || !hasWindowFocus()) return;

        if (adController == null || !adController.isMuted()) cardView.prepare();
    }

    /**
     * Same guards as finishIfEligible, plus resumed, so the image timer never runs while the view
     * is paused.
     */
    final void startTimer() {
        if (countdownTimer == null || completed.get())
            return;

        if (adController != null && adController.isMuted() && adController.getProgress() == 1)
            return;

        if (resumed) countdownTimer.start();
    }

    /**
     * The body runs once. It releases the player, hides controls, destroys the controller, fills
     * the progress bar, shows the countdown end state and moves the card for the end screen. Then
     * it asks for the end-of-play controller (second -1), may start the end-delay timer, and
     * reports "cmpl".
     */
    private void finishPlayback() {
        if (completed.compareAndSet(false, true)) {
            if (player != null) {
                player.release();
            }

            setControlsVisibility(View.INVISIBLE);
            cardView.onPlayComplete();
            if (adController != null) adController.destroy();
            setProgress(true, 100);
            countDownView.showEndState();

            // 播放结束后按布局调整卡片
            switch (layoutStyle.ordinal()) {
                case 0:
                case 5:
                case 10:
                case 11:
                case 13:
                case 14: {
                    cardView.setBackgroundColor(0xFFFFFFFF);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
                    int rootId = R.id.qy_trueview_view;
                    params.topToBottom = rootId;
                    params.leftToLeft = rootId;
                    params.rightToRight = rootId;
                    // Height follows width at 375:457. The card starts just below the view and
                    // rises by half of (navigation bar + width / 0.82), e.g. width 1080 and no bar
                    // give about 659 px.
                    params.dimensionRatio = "H,375:457";
                    cardView.setLayoutParams(params);
                    DisplayUtils.setRoundCorner(cardView, DisplayUtils.dp2px(activity, 0));
                    cardView.getBackground().setAlpha(240);
                    cardView.setTranslationX(0.0F);
                    cardView.setTranslationY(0.0F);
                    AnimUtils.animate(cardView, "translationY", 0.0F,
                            -(DisplayUtils.getNavigationBarHeight(getContext()) + getWidth() / 0.82F) / 2.0F, 500L);
                    break;
                }
                // The player is pinned to the top at screen width times 9/16, e.g. 1080 gives 607,
                // and the card fills the space below. Only the player is animated; the card starts
                // transparent.
                case 1: {
                    cardView.setBackgroundColor(0xFFFFFFFF);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
                    int playerId = R.id.qy_trueview_player;
                    params.topToBottom = playerId;
                    params.bottomToBottom = R.id.qy_trueview_view;
                    cardView.setLayoutParams(params);
                    ConstraintSet set = new ConstraintSet();
                    set.clone(this);
                    set.clear(playerId);
                    set.constrainWidth(playerId, DisplayUtils.getScreenWidth(activity));
                    set.constrainHeight(playerId, DisplayUtils.getScreenWidth(activity) * 9 / 16);
                    set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.setDimensionRatio(playerId, "H,16:9");
                    set.applyTo(this);
                    cardView.setAlpha(0.0F);
                    TransitionSet transition = new AutoTransition();
                    transition.setDuration(500L);
                    transition.addTarget(playerId);
                    transition.addListener(new TransitionStartListener(this));
                    TransitionManager.beginDelayedTransition(this, transition);
                    break;
                }
                case 2:
                case 3:
                case 15:
                case 16: {
                    cardView.setBackgroundColor(0xFFFFFFFF);
                    // The card is 307 dp wide and starts just past the right edge; the 500 ms
                    // animation slides it left by its own width into view.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            DisplayUtils.dp2px(activity, 307), 0);
                    int rootId = R.id.qy_trueview_view;
                    params.leftToRight = rootId;
                    params.topToTop = rootId;
                    params.bottomToBottom = rootId;
                    cardView.getBackground().setAlpha(240);
                    cardView.setLayoutParams(params);
                    cardView.setTranslationX(0.0F);
                    cardView.setTranslationY(0.0F);
                    AnimUtils.animate(cardView, "translationX", 0.0F, -DisplayUtils.dp2px(activity, 307), 500L);
                    break;
                }
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    cardView.setBackgroundColor(0xFFFFFFFF);
                    break;
                case 12:
                case 17: {
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    cardView.setLayoutParams(params);
                    cardView.setBackgroundColor(ContextCompat.getColor(activity, R.color.qy_dialog_bg));
                    cardView.setTranslationX(0.0F);
                    break;
                }
                case 18: {
                    DisplayUtils.setRoundCorner(cardView, DisplayUtils.dp2px(activity, 0));
                    ConstraintLayout.LayoutParams params;
                    // Slot style 2 gives a 351 dp card at the right edge; otherwise the card is
                    // full width and 330 dp tall. Both are centred vertically by their top and
                    // bottom constraints.
                    if (slotStyle == 2) {
                        params = new ConstraintLayout.LayoutParams(DisplayUtils.dp2px(activity, 351),
                                ConstraintLayout.LayoutParams.MATCH_PARENT);
                        params.rightToRight = R.id.qy_trueview_view;
                    } else {
                        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                                DisplayUtils.dp2px(activity, 330));
                    }
                    params.bottomToBottom = params.topToTop = R.id.qy_trueview_view;
                    cardView.setLayoutParams(params);
                    break;
                }
                default:
                    break;
            }
            cardView.bindLayout(8, layoutStyle);
            selectAdController(-1);

            // Only non-last ads get the delay, e.g. playEndDelay 3 gives a 3000 ms timer used as
            // both length and interval.
            if (!isLastAd() && adInfo.getConfig().playEndDelay > 0) {
                long delay = adInfo.getConfig().playEndDelay * 1000L;
                CountdownTimer timer = new RewardCountDownTimer(this, delay, delay);
                secondaryTimer = timer;
                synchronized (timer) {
                    timer.start();
                }
            }

            // The card moved above, so these controls are raised back over it.
            countDownView.bringToFront();
            if (progressBar != null) progressBar.bringToFront();
            if (adIndexText != null) adIndexText.bringToFront();
            reportType("cmpl");
        }

        // Outside the once-only block but harmless on repeat, since reportImpression is once-only.
        reportImpression();
    }

    /**
     * Whole seconds since the impression, truncated: 12.7 s gives 12; 0 before any impression.
     */
    private int elapsedSeconds() {
        if (impressionTime > 0L) {
            return (int) ((SystemClock.elapsedRealtime() - impressionTime) / 1000L);
        }
        return 0;
    }

    private void createViews() {
        // Video ads get the full listener. Image ads use only the start callback, and their
        // display time is counted by AdTickTimer.
        if (adInfo.isVideoAd()) {
            player = VideoPlayer2.create(activity, adInfo, adSlot, true, true, true, 0.1F, playerListener);
            adInfo.getDurationMs();
        } else {
            adInfo.getDurationMs();
            player = VideoPlayer2.create(activity, adInfo, adSlot, true, false, false, 0.1F, playerStartListener);
            countdownTimer = new AdTickTimer(this, adInfo.getDurationMs());
        }
        player.setId(R.id.qy_trueview_player);
        player.setBackgroundColor(0xff000000);

        // The two AUTO_OPEN layouts use the web card and every other layout the native card. The
        // card starts IDLE and shows the full stay time.
        if (layoutStyle != RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT_AUTO_OPEN
                && layoutStyle != RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN) {
            cardView = new RewardCardView(activity, adInfo, adData);
        } else {
            cardView = new RewardWebCardView(activity, adInfo, adData);
        }
        cardView.setTaskState(TaskState.TASK_STATE_IDLE, remainingMillis);
        cardView.setId(R.id.qy_card_view);
        cardView.setCardListener(new RewardDelegateListener(this));

        volumeImage = new ImageView(activity);
        volumeImage.setId(R.id.qy_video_voice_img);
        volumeImage.setImageResource(muted ? R.drawable.qy_ic_volume_off_with_bg : R.drawable.qy_ic_volume_on_with_bg);
        volumeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        volumeImage.setOnClickListener(this);
        volumeImage.setVisibility(View.INVISIBLE);
        volumeImage.setForeground(ContextCompat.getDrawable(activity, R.drawable.qy_bg_white_stroke_2dp_round));

        countDownView = new RewardCountDownView(activity, null, 0);
        countDownView.setId(R.id.qy_count_down_btn);
        // The countdown control gets countDownMillis and whether this is the last ad.
        countDownView.bind(adInfo, adSlot, isLastAd(), countDownMillis);

        adBadgeView = new AdBadgeView(activity);
        adBadgeView.setId(R.id.qy_ad_badge);
        adBadgeView.setTextSize(DisplayUtils.dp2px(activity, 3));
        adBadgeView.setDspInfo(adInfo.needDspIcon(), adInfo.getDspName(), adInfo.getDspIcon());

        // The bar's maximum is 100 to match the cap in setProgress.
        if (adInfo.getConfig().showProgress) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressBar.setId(R.id.qy_trueview_progress);
            progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.qy_btn_color_red)));
            progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.qy_btn_color_red)));
            progressBar.setSecondaryProgressTintMode(PorterDuff.Mode.ADD);
        }

        // 多个广告时展示序号
        if (adCount > 1) {
            adIndexText = new TextView(activity);
            adIndexText.setId(R.id.qy_trueview_ad_index);
            adIndexText.setText(activity.getString(R.string.qy_ad_index_format, Integer.valueOf(adIndex), Integer.valueOf(adCount)));
            adIndexText.setTextColor(0xFFFFFFFF);
            adIndexText.setGravity(android.view.Gravity.CENTER);
            adIndexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            adIndexText.setIncludeFontPadding(false);
            adIndexText.setBackground(getResources().getDrawable(R.drawable.qy_bg_corners50_stroke1_white40_solid_black));
            adIndexText.setShadowLayer(1.5F, 0.0F, 0.0F, 0xff000000);
            adIndexText.setPadding(DisplayUtils.dp2px(getContext(), 12), DisplayUtils.dp2px(getContext(), 6),
                    DisplayUtils.dp2px(getContext(), 12), DisplayUtils.dp2px(getContext(), 6));
            adIndexText.setOnClickListener(this);
        }
    }

    /**
     * Lets helpers in this package raise the top controls after moving other children.
     */
    static void bringControlsToFront(RewardView rewardView) {
        rewardView.countDownView.bringToFront();
        if (rewardView.progressBar != null) rewardView.progressBar.bringToFront();
        if (rewardView.adIndexText != null) rewardView.adIndexText.bringToFront();
    }

    /**
     * With rewardOnClose 1 and skipping not yet unlocked, closing alone grants the reward and
     * claims rewardVerified so no later verify repeats it. The CLOSE report goes out once, e.g.
     * "dur:20;rwd:1;". onAdClose is called on every call.
     */
    final void closeAd() {
        if (adInfo.getConfig().rewardOnClose == 1 && !skipAvailable.get() && rewardVerified.compareAndSet(false, true)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("verifyType", "real");
            data.put("risk", RiskChecker.getInstance().getRiskLevel());
            data.put("impressionId", adInfo.getImpressionId());
            if (adInfo.getRewardAmount() > 0) {
                data.put("rewardAmount", adInfo.getRewardAmount() + "");
            }
            if (!TextUtils.isEmpty(adInfo.getRewardMsg())) {
                data.put("rewardMsg", adInfo.getRewardMsg());
            }
            adListener.onRewardVerify(data);
        }
        if (closeReported.compareAndSet(false, true)) {
            int dur = elapsedSeconds();
            HashMap<String, String> map = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            builder.append("dur:");
            builder.append(dur);
            builder.append(";");
            if (rewardGranted.get()) {
                builder.append("rwd:1;");
            }
            if (extraRewardGranted.get()) {
                builder.append("erwd:1;");
            }
            map.put("extCustom", builder.toString());
            AdReporter.getInstance().send(ReportType.CLOSE, adInfo, map);
        }
        adListener.onAdClose();
    }

    /**
     * With the builder defaults a single ad has index 1 of 1, so it counts as last.
     */
    protected boolean isLastAd() {
        return adIndex == adCount;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * After completion controls can only be hidden. The volume icon appears only once playback has
     * started.
     */
    final void setControlsVisibility(int visibility) {
        if (completed.get() && visibility == View.VISIBLE) {
            return;
        }
        if (volumeImage != null && started) {
            volumeImage.setVisibility(visibility);
        }
        if (slideCardView != null) {
            slideCardView.setVisibility(visibility);
        }
        if (slideDescText != null) {
            slideDescText.setVisibility(visibility);
        }
    }

    /**
     * Clones the current child constraints, so it needs every child added first. It then clears
     * and redefines the player, card, volume, index, countdown, badge, progress and slide hint
     * rules, applies them, and starts card entry animations. Player and card cases are keyed by
     * ordinal too.
     */
    private void applyLayout(RewardLayout style) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        int playerId = R.id.qy_trueview_player;
        set.clear(playerId);
        // 播放器位置
        switch (style.ordinal()) {
            case 0:
            case 10:
            case 13:
                set.constrainWidth(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.constrainHeight(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.setDimensionRatio(playerId, "W,16:9");
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.setVerticalBias(playerId, 0.0F);
                break;
            case 1:
                set.constrainWidth(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.constrainHeight(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.setDimensionRatio(playerId, "H,16:9");
                break;
            case 4:
                set.constrainWidth(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.constrainHeight(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.setDimensionRatio(playerId, "H,16:9");
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.BOTTOM, R.id.qy_card_view, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                break;
            case 5:
            case 8:
            case 9:
                set.constrainWidth(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.BOTTOM, R.id.qy_card_view, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                break;
            case 6:
                set.constrainWidth(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.connect(playerId, ConstraintSet.RIGHT, R.id.qy_card_view, ConstraintSet.LEFT);
                break;
            case 7:
                set.constrainWidth(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.setDimensionRatio(playerId, "W,9:16");
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.connect(playerId, ConstraintSet.RIGHT, R.id.qy_card_view, ConstraintSet.LEFT);
                break;
            case 11:
            case 14:
                set.constrainWidth(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.constrainHeight(playerId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(playerId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(playerId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.connect(playerId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(playerId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.setDimensionRatio(playerId, "W,9:16");
                set.setVerticalBias(playerId, 0.38F);
                break;
            default:
                set.constrainWidth(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.constrainHeight(playerId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                break;
        }

        // Pins the gradient to the bottom at half the screen height, matching the size set when it
        // was added.
        if ((style == RewardLayout.QY_REWARD_PORTRAIT_IN_LANDSCAPE || style == RewardLayout.QY_REWARD_LANDSCAPE_IN_LANDSCAPE)
                && adInfo.hasAppInfo()) {
            int gradientId = R.id.qy_trueview_gradient_overlay;
            set.clear(gradientId);
            set.constrainWidth(gradientId, ConstraintLayout.LayoutParams.MATCH_PARENT);
            set.constrainHeight(gradientId, DisplayUtils.getScreenHeight(activity) / 2);
            set.connect(gradientId, ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM);
        }

        int cardId = R.id.qy_card_view;
        set.clear(cardId);
        // 卡片位置
        switch (style.ordinal()) {
            case 1:
                cardView.setBackgroundColor(0xff000000);
                set.constrainWidth(cardId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                set.constrainHeight(cardId, ConstraintLayout.LayoutParams.MATCH_PARENT);
                break;
            case 2:
            case 3:
                set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(cardId, DisplayUtils.dp2px(activity, 130));
                // The card's top sits at the bottom edge, so it starts off screen. It is 130 dp
                // tall and rises 135 dp over 800 ms, ending 5 dp above the bottom.
                set.connect(cardId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.connect(cardId, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.LEFT, R.id.qy_video_voice_img, ConstraintSet.LEFT);
                cardView.getBackground().setAlpha(240);
                AnimUtils.animate(cardView, "translationY", 0.0F, -DisplayUtils.dp2px(activity, 135), 800L);
                break;
            case 4:
            case 5:
                set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(cardId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(cardId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.TOP, playerId, ConstraintSet.BOTTOM);
                set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                break;
            case 6:
            case 7:
                set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(cardId, ConstraintSet.MATCH_CONSTRAINT);
                set.connect(cardId, ConstraintSet.LEFT, playerId, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                break;
            case 8:
                set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                // Fills what is left under a 16:9 player, e.g. 2340 - 80 - 607 = 1653 px.
                set.constrainHeight(cardId,
                        DisplayUtils.getScreenHeight(activity) - DisplayUtils.getStatusBarHeight(activity)
                                - DisplayUtils.getScreenWidth(activity) * 9 / 16);
                set.connect(cardId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.TOP, playerId, ConstraintSet.BOTTOM);
                set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                break;
            case 9:
                set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                // Four tenths of the screen height, e.g. 2340 gives 936 px.
                set.constrainHeight(cardId, DisplayUtils.getScreenHeight(activity) * 4 / 10);
                set.connect(cardId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.TOP, playerId, ConstraintSet.BOTTOM);
                set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                break;
            case 12:
                set.constrainWidth(cardId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                set.constrainHeight(cardId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                set.connect(cardId, ConstraintSet.BOTTOM, R.id.qy_ad_badge, ConstraintSet.TOP);
                set.connect(cardId, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.RIGHT);
                cardView.getBackground().setAlpha(240);
                // Slides in from 430 dp to the right over 800 ms, anchored above the badge.
                AnimUtils.animate(cardView, "translationX", DisplayUtils.dp2px(activity, 430), 0.0F, 800L);
                break;
            case 15:
            case 16:
            case 17:
                set.constrainWidth(cardId, DisplayUtils.dp2px(activity, 335));
                set.constrainHeight(cardId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                set.connect(cardId, ConstraintSet.BOTTOM, R.id.qy_ad_badge, ConstraintSet.TOP);
                set.connect(cardId, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.RIGHT);
                cardView.getBackground().setAlpha(240);
                AnimUtils.animate(cardView, "translationX", DisplayUtils.dp2px(activity, 430), 0.0F, 800L);
                break;
            case 18: {
                boolean horizontal = slotStyle == 2;
                boolean largeScreen = DisplayUtils.isLargeScreen(activity);
                DisplayUtils.setRoundCorner(cardView, DisplayUtils.dp2px(activity, 17.5F));
                // Only a full-width slot on a normal screen gets the 175 dp card with 12 dp side
                // and 49 dp bottom margins. Otherwise the card is 351 dp wide at the bottom right.
                if (!horizontal && !largeScreen) {
                    set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                    set.constrainHeight(cardId, DisplayUtils.dp2px(activity, 175));
                    set.connect(cardId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    int sideMargin = DisplayUtils.dp2px(activity, 12);
                    set.setMargin(cardId, ConstraintSet.LEFT, sideMargin);
                    set.setMargin(cardId, ConstraintSet.RIGHT, sideMargin);
                    set.setMargin(cardId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 49));
                    break;
                }
                set.constrainWidth(cardId, DisplayUtils.dp2px(activity, 351));
                set.constrainHeight(cardId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                // These two margins are raw pixel values, not passed through dp2px like the
                // others.
                set.setMargin(cardId, ConstraintSet.RIGHT, 24);
                set.setMargin(cardId, ConstraintSet.BOTTOM, 22);
                break;
            }
            default:
                set.constrainWidth(cardId, ConstraintSet.MATCH_CONSTRAINT);
                set.constrainHeight(cardId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                set.connect(cardId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                set.connect(cardId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                set.connect(cardId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set.setMargin(cardId, ConstraintSet.LEFT, DisplayUtils.dp2px(activity, 16));
                set.setMargin(cardId, ConstraintSet.RIGHT, DisplayUtils.dp2px(activity, 16));
                set.setMargin(cardId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 26));
                // The card starts one screen width to the left so its 700 ms slide-in begins off
                // screen.
                cardView.setTranslationX(-DisplayUtils.getScreenWidth(activity));
                AnimUtils.animate(cardView, "translationX", -DisplayUtils.getScreenWidth(activity), 0.0F, 700L);
                break;
        }

        int voiceId = R.id.qy_video_voice_img;
        set.clear(voiceId);
        set.constrainWidth(voiceId, DisplayUtils.dp2px(activity, 30));
        set.constrainHeight(voiceId, DisplayUtils.dp2px(activity, 30));
        set.connect(voiceId, ConstraintSet.LEFT, getId(), ConstraintSet.LEFT);
        int countDownId = R.id.qy_count_down_btn;
        // The volume icon lines up with the top of the countdown, and the badge below is aligned
        // to the icon's left edge.
        set.connect(voiceId, ConstraintSet.TOP, countDownId, ConstraintSet.TOP);
        set.setMargin(voiceId, ConstraintSet.LEFT, DisplayUtils.dp2px(activity, 12));

        // Sits left of the countdown with matching height and an 8 dp gap.
        if (adIndexText != null) {
            int adIndexId = R.id.qy_trueview_ad_index;
            set.clear(adIndexId);
            set.constrainWidth(adIndexId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            set.constrainHeight(adIndexId, ConstraintSet.MATCH_CONSTRAINT);
            set.connect(adIndexId, ConstraintSet.RIGHT, countDownId, ConstraintSet.LEFT);
            set.connect(adIndexId, ConstraintSet.TOP, countDownId, ConstraintSet.TOP);
            set.connect(adIndexId, ConstraintSet.BOTTOM, countDownId, ConstraintSet.BOTTOM);
            set.setMargin(adIndexId, ConstraintSet.RIGHT, DisplayUtils.dp2px(activity, 8));
        }

        set.clear(countDownId);
        set.constrainWidth(countDownId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(countDownId, DisplayUtils.dp2px(activity, 30));
        set.connect(countDownId, ConstraintSet.RIGHT, getId(), ConstraintSet.RIGHT);
        set.connect(countDownId, ConstraintSet.TOP, getId(), ConstraintSet.TOP);
        set.setMargin(countDownId, ConstraintSet.RIGHT, DisplayUtils.dp2px(activity, 12));
        set.setMargin(countDownId, ConstraintSet.TOP, DisplayUtils.dp2px(activity, 12));

        int badgeId = R.id.qy_ad_badge;
        set.clear(badgeId);
        set.constrainWidth(badgeId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(badgeId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        set.connect(badgeId, ConstraintSet.LEFT, voiceId, ConstraintSet.LEFT);
        set.connect(badgeId, ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM);
        set.setMargin(badgeId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 8));

        if (progressBar != null) {
            int progressId = R.id.qy_trueview_progress;
            set.clear(progressId);
            set.constrainWidth(progressId, ConstraintLayout.LayoutParams.MATCH_PARENT);
            set.constrainHeight(progressId, DisplayUtils.dp2px(activity, 1));
            set.connect(progressId, ConstraintSet.TOP, getId(), ConstraintSet.TOP);
        }

        // 滑动椭圆及文字
        if (style != RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT_SLIDE_ACTION_CARD
                && style != RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD
                && style != RewardLayout.QY_REWARD_LARGE_SLIDE_ACTION_CARD && adData.isFullScreenMode()) {
            if (style == RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD
                    || style == RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD
                    || style == RewardLayout.QY_REWARD_LANDSCAPE_IN_LANDSCAPE
                    || style == RewardLayout.QY_REWARD_PORTRAIT_IN_LANDSCAPE) {
                int slideId = R.id.qy_card_slide_view;
                int slideDescId = R.id.qy_card_slide_desc;
                // Landscape-screen layouts centre the hint and caption as a packed chain; the two
                // action-card layouts stack them above the card.
                if (style != RewardLayout.QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD
                        && style != RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD) {
                    // 居中显示
                    set.clear(slideId);
                    set.constrainWidth(slideId, DisplayUtils.dp2px(activity, 100));
                    set.constrainHeight(slideId, DisplayUtils.dp2px(activity, 100));
                    set.connect(slideId, ConstraintSet.BOTTOM, slideDescId, ConstraintSet.TOP);
                    set.connect(slideId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(slideId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.connect(slideId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set.setVerticalChainStyle(slideId, ConstraintSet.CHAIN_PACKED);
                    set.setMargin(slideId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 5));
                    set.clear(slideDescId);
                    set.constrainWidth(slideDescId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    set.constrainHeight(slideDescId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    set.connect(slideDescId, ConstraintSet.TOP, slideId, ConstraintSet.BOTTOM);
                    set.connect(slideDescId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(slideDescId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.connect(slideDescId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.setMargin(slideDescId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 10));
                } else {
                    // 显示在卡片上方
                    set.clear(slideId);
                    set.constrainWidth(slideId, DisplayUtils.dp2px(activity, 100));
                    set.constrainHeight(slideId, DisplayUtils.dp2px(activity, 100));
                    set.connect(slideId, ConstraintSet.BOTTOM, slideDescId, ConstraintSet.TOP);
                    set.connect(slideId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(slideId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.setMargin(slideId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 5));
                    set.clear(slideDescId);
                    set.constrainWidth(slideDescId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    set.constrainHeight(slideDescId, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    set.connect(slideDescId, ConstraintSet.BOTTOM, cardId, ConstraintSet.TOP);
                    set.connect(slideDescId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    set.connect(slideDescId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    set.setMargin(slideDescId, ConstraintSet.BOTTOM, DisplayUtils.dp2px(activity, 10));
                }
            }
        }
        set.applyTo(this);

        // Must follow applyTo, which replaces the card's layout params. The large-screen card is
        // kept between 320 and 420 dp wide.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        if (style == RewardLayout.QY_REWARD_LARGE_SCREEN_ACTION_CARD) {
            layoutParams.matchConstraintMaxWidth = DisplayUtils.dp2px(activity, 420);
            layoutParams.matchConstraintMinWidth = DisplayUtils.dp2px(activity, 320);
            cardView.setLayoutParams(layoutParams);
        }
        if (style == RewardLayout.QY_REWARD_LANDSCAPE_IN_PORTRAIT) {
            player.bringToFront();
        }
    }

    /**
     * Report-only areas send just the CLICK report. Otherwise any controller except
     * RewardInteractiveDialog is destroyed. A click grants the reward when closeAfterSec is
     * positive and already played, or when skipping is unlocked, e.g. 6 s played against 5.
     */
    protected void handleClick(@NonNull AdEvent event) {
        if (event.getClickArea().isReportOnly()) {
            reportClick(event);
            return;
        }
        if (adController != null && !(adController instanceof RewardInteractiveDialog)) {
            adController.destroy();
        }
        if (closeAfterSec > 0 && playedSeconds >= closeAfterSec || skipAvailable.get()) {
            sendRewardVerify(1);
        }
        // 落地页停留任务
        if (adData.stayTask == 1) {
            TaskState state = taskState;
            if (state != TaskState.TASK_STATE_IDLE && state != TaskState.TASK_STATE_BEGIN) {
                if (taskState == TaskState.TASK_STATE_ERROR) {
                    TrackingSender.getInstance().send(adInfo, new CoinGrantCallback(this));
                }
            } else if (!adInfo.isClickDisabled() && adInfo.getClickThroughType() == DownloadType.DIRECT_DOWNLOAD) {
                if (WebViewUtils.hasPackage(adInfo.getApkName())) {
                    ErrorReporter.getInstance().record(adInfo.getIndex(), "ssp_reward", adInfo.getApkName() + " not exist");
                    pausedAt = SystemClock.elapsedRealtime();
                } else {
                    ToastUtils.show(AppContext.getContext(),
                            "\u8bf7\u5148\u5b89\u88c5" + adInfo.getAppName() + "\uff0c\u518d\u70b9\u51fb\u53c2\u4e0e\uff01", 3000);
                }
            } else {
                pausedAt = SystemClock.elapsedRealtime();
            }
        }
        // Attaches this press's points once; later clicks without a new press carry none.
        if (touchPending) {
            touchPending = false;
            event.setTouchPoints(downX, downY, lastX, lastY);
            event.setRawPoint(rawX, rawY);
        }
        // Status and text come from the card's download button; without one they are 0 and null.
        if (cardView != null) {
            DownloadButtonView statusButton = cardView.downloadButton;
            event.setDownloadStatus(statusButton != null ? statusButton.getStatus() : 0);
            DownloadButtonView textButton = cardView.downloadButton;
            event.setDownloadText(textButton != null ? textButton.getStatusText() : null);
        }
        event.setAdView(this);
        AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_CLICK, ViewUtils.buildClickParams(event, this));
        AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_TRUEVIEW, ViewUtils.buildClickParams(event, this));
        reportClick(event);
        // A result of -1 stops here without onAdClick; a result of 4 also reports DEEPLINK.
        if (!adInfo.isClickDisabled()) {
            int result = AdActionHandler.handle(activity, adInfo, event);
            if (result == -1) {
                return;
            }
            if (result == 4) {
                AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_DEEPLINK, null);
            }
        } else {
            // For click-disabled ads the interactive dialog controller's timer is paused and
            // dropped, and the click time is stamped on it.
            if (adController instanceof RewardInteractiveDialog && adController.isMuted()) {
                BaseRewardView controller = (BaseRewardView) adController;
                CountdownTimer timer = controller.timer;
                if (timer != null) {
                    timer.pause();
                    controller.timer = null;
                }
                controller.clickTime = SystemClock.elapsedRealtime();
            }
        }
        adListener.onAdClick(event);
    }

    /**
     * Creates the shared controller listener lazily under the view's lock. Without popup config
     * nothing is shown. Otherwise the popup replaces and destroys the current controller.
     */
    static void showPopupController(RewardView rewardView) {
        AdItem item = rewardView.adInfo;
        AdConfig.RewardDialog popupConfig = rewardView.adData.popupConfig;
        RewardViewController.RewardViewListener listener;
        synchronized (rewardView) {
            listener = rewardView.rewardListener;
            if (listener == null) {
                listener = new RewardViewCallback(rewardView);
                rewardView.rewardListener = listener;
            }
        }
        if (popupConfig == null) {
            return;
        }
        RewardExtraDialog controller = new RewardExtraDialog(rewardView, item, popupConfig, (RewardViewController.Listener) listener);
        if (rewardView.adController != null) {
            rewardView.adController.destroy();
        }
        rewardView.adController = controller;
        controller.show();
    }

    /**
     * Builds the click extras, e.g. "dur:12;ddur:3;cla:button;". "ddur" appears only for event
     * durations of at least one second, and a null label prints as "null".
     */
    private void reportClick(AdEvent event) {
        HashMap<String, String> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        builder.append("dur:");
        builder.append(elapsedSeconds());
        builder.append(";");
        long seconds = event.getDuration() / 1000L;
        if (seconds > 0L) {
            builder.append("ddur:");
            builder.append(seconds);
            builder.append(";");
        }
        map.put("extCustom", builder.append("cla:").append(event.getLabel()).append(";").toString());
        AdReporter.getInstance().send(ReportType.CLICK, adInfo, map);
    }

    /**
     * -1 means end of play and is always checked. Mid-play seconds need a two-second gap from the
     * last controller and skipping still locked. A config for that second replaces the controller.
     * The card action for the second runs on every call.
     */
    private void selectAdController(int second) {
        int closeFlag = -1;
        if (second == -1 || second - lastAdIndex >= 2 && !skipAvailable.get()) {
            Map<Integer, AdConfig.ActionConfig> configs = adData.interactionConfigs;
            AdConfig.ActionConfig config = configs != null ? configs.get(Integer.valueOf(second)) : null;
            if (config != null) {
                // closeFlag stays -1 at end of play. Mid-play it is 1 once closeAfterSec is
                // reached, else 0, e.g. closeAfterSec 10 and second 12 give 1.
                if (second != -1) {
                    if (closeAfterSec > 0 && second >= closeAfterSec) {
                        closeFlag = 1;
                    } else {
                        closeFlag = 0;
                    }
                }
                if (adController != null) {
                    adController.destroy();
                }
                RewardViewController.RewardViewListener listener;
                synchronized (this) {
                    listener = rewardListener;
                    if (listener == null) {
                        listener = new RewardViewCallback(this);
                        rewardListener = listener;
                    }
                }
                long remaining = this.remainingMillis;
                // Types 4 to 6 get the remaining stay time when positive, otherwise the configured
                // duration.
                long duration = remaining <= 0L ? config.duration : remaining;
                int type = config.type;
                if (type == 1) {
                    adController = new FullScreenTipView(this, adInfo, closeFlag, adInfo.getTitle(), config, (RewardViewController.Listener) listener);
                    // Only built controllers move lastAdIndex; any other type leaves the gap check
                    // unchanged.
                    lastAdIndex = second;
                    adController.show();
                } else if (type == 3) {
                    adController = new InteractiveRewardView(this, adInfo, closeFlag, adInfo.getTitle(), config, listener);
                    lastAdIndex = second;
                    adController.show();
                } else if (type == 4) {
                    adController = new RewardInteractiveDialog(this, adInfo, duration, config, listener);
                    lastAdIndex = second;
                    adController.show();
                } else if (type == 5) {
                    adController = new RewardGoldDialog(this, adInfo, duration, config, listener);
                    lastAdIndex = second;
                    adController.show();
                } else if (type == 6) {
                    adController = new RewardInteractiveView(this, adInfo, duration, config, listener);
                    lastAdIndex = second;
                    adController.show();
                }
            }
        }
        int cardAction = adData.getCardActionAt(second);
        if (cardAction != 0) {
            if (cardView != null) {
                cardView.startAnimation(cardAction);
            }
        }
    }

    /**
     * Same noDirectRedirect rule as sendRewardVerify for playback calls. The INCENTIVETASK event
     * goes out only for the last ad, then onPreRewardVerify with a "pre" map, once.
     */
    private void sendPreRewardVerify(int from) {
        if (from == 0 && adInfo.getConfig().noDirectRedirect == 1) {
            return;
        }
        if (preRewardSent.compareAndSet(false, true)) {
            if (isLastAd()) {
                AdEventReporter.getInstance().report(adInfo, AdEventType.AD_EVENT_INCENTIVETASK, null);
            }
            HashMap<String, String> data = new HashMap<>();
            data.put("verifyType", "pre");
            data.put("checkInfo", String.valueOf(adInfo.getTransparentEventUrl(TrackingEvent.TRACKING_INCENTIVETASK)));
            data.put("impressionId", adInfo.getImpressionId());
            if (adInfo.getRewardAmount() > 0) {
                data.put("rewardAmount", adInfo.getRewardAmount() + "");
            }
            if (!TextUtils.isEmpty(adInfo.getRewardMsg())) {
                data.put("rewardMsg", adInfo.getRewardMsg());
            }
            data.put("risk", RiskChecker.getInstance().getRiskLevel());
            adListener.onPreRewardVerify(data);
        }
    }

    /**
     * Focus is requested so onKeyDown receives back and volume keys. Timers restart and a pending
     * impression is sent. Then any landing-page stay is settled against remainingMillis.
     */
    @Override
    protected void onViewResume() {
        resumed = true;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        startTimer();
        CountdownTimer timer = this.secondaryTimer;
        if (timer != null) {
            synchronized (timer) {
                timer.start();
            }
        }
        reportImpression();
        long now = SystemClock.elapsedRealtime();
        long leftAt = this.pausedAt;
        long stayed = now - leftAt;
        // 从落地页返回时结算停留任务
        if (leftAt != 0L) {
            this.pausedAt = 0L;
            AdConfig config = adData;
            if (config.stayTask == 1) {
                long left = remainingMillis - stayed;
                // Under a second left counts as done, e.g. 15000 ms needed and 14500 ms stayed
                // leaves 500. The COMPLETE switch and EXTRA_REWARD report happen once, but
                // sendRewardVerify(2) runs on every such return.
                if (left < 1000L) {
                    remainingMillis = 0L;
                    TaskState state = taskState;
                    TaskState complete = TaskState.TASK_STATE_COMPLETE;
                    if (state != complete) {
                        taskState = complete;
                        cardView.setTaskState(complete, remainingMillis);
                        TrackingSender.getInstance().send(adInfo, new CoinGrantCallback(this));
                        if (extraRewardGranted.compareAndSet(false, true)) {
                            int dur = elapsedSeconds();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("extCustom", "dur:" + dur + ";f:2;");
                            AdReporter.getInstance().send(ReportType.EXTRA_REWARD, adInfo, map);
                        }
                    }
                    sendRewardVerify(2);
                } else {
                    remainingMillis = left;
                    // Otherwise the remainder is kept and shown rounded up, e.g. 6001 ms shows 7,
                    // and the card returns to BEGIN.
                    ToastUtils.show(activity, config.stayTaskTip.replace("%nrt", (int) Math.ceil(remainingMillis / 1000.0) + "\u79d2"), 3000);
                    cardView.setTaskState(TaskState.TASK_STATE_BEGIN, remainingMillis);
                }
            }
        }
    }

    /**
     * Per progress tick: update countdown and bar, grant the reward once minWatchSec is reached,
     * send the pre-verify early by the advance time, report progress, and look up a controller for
     * this second.
     */
    static void onPlayProgress(RewardView rewardView, int position, int duration) {
        rewardView.countDownView.updateCountDown(position);
        rewardView.playedSeconds = position / 1000;
        // Integer percent of playback, for example position 14950 and duration 30000 give (1495000
        // + 10) / 30000 = 49. The +10 lifts values a hair below a whole percent. Duration must be
        // non-zero, or the division throws ArithmeticException; setProgress caps the result at
        // 100.
        rewardView.setProgress(true, (position * 100 + 10) / duration);
        if (rewardView.playedSeconds >= rewardView.minWatchSec) {
            rewardView.sendRewardVerify(0);
        }
        // E.g. minWatchSec 15 and advance 3000 ms send the pre-verify from position 12000 on.
        if (rewardView.adInfo.getVerifyByServer() == 1
                && position >= rewardView.minWatchSec * 1000 - rewardView.adInfo.getVerifyAdvanceTime()) {
            rewardView.sendPreRewardVerify(0);
        }
        AdEventReporter.getInstance().reportProgress(rewardView.adInfo, position);
        rewardView.selectAdController(rewardView.playedSeconds);
    }

    /**
     * Playback fills the secondary channel; both channels share one tint. Values above 100 are
     * capped, and nothing happens without a bar.
     */
    final void setProgress(boolean secondary, int progress) {
        if (progressBar == null) {
            return;
        }
        int value = Math.min(progress, 100);
        if (secondary) {
            progressBar.setSecondaryProgress(value);
        } else {
            progressBar.setProgress(value);
        }
    }

    /**
     * from is 0 for the skip text and 1 for the close button or back key. For the last ad only, a
     * skip-text close may become a GRAPHIC click per config, an already verified ad just closes,
     * and an unlocked skip verifies then closes. Every other case opens the exit dialog.
     */
    private void onCloseClicked(int from) {
        boolean last = isLastAd();
        if (last) {
            if (from == 0 && (completed.get() && adInfo.getConfig().clickOnCloseAfterComplete == 1
                    || !completed.get() && skipAvailable.get() && adInfo.getConfig().clickOnCloseAfterSkip == 1)) {
                handleClick(new AdEvent.AdEventBuilder()
                        .view(countDownView)
                        .clickArea(ClickArea.GRAPHIC)
                        .coordinate(ViewUtils.getViewCoordinate(countDownView))
                        .build());
                return;
            }
            if (rewardVerified.get()) {
                closeAd();
                return;
            }
            if (skipAvailable.get()) {
                sendRewardVerify(1);
                closeAd();
                return;
            }
        }
        exitDialog = new QYExitDialog(activity);
        // Style 4 with the controller's style when a controller's isMuted is true and has a style.
        // Otherwise style 0 if getRewardPopStyle is 0 or interactiveStyle is 2, else 1.
        if (adController != null && adController.isMuted() && adController.getStyle() != null) {
            exitDialog.styleType = 4;
            exitDialog.bindAdData(adInfo, adController.getStyle());
        } else {
            exitDialog.styleType = adInfo.getRewardPopStyle() == 0 || interactiveStyle == 2 ? 0 : 1;
            exitDialog.bindAdData(adInfo, adData.exitDialog);
        }
        if (adController != null && adController.isMuted()) {
            exitDialog.setEventTag(adController.getTitle());
        }
        // The listener is built once and reused for every dialog this view opens.
        if (exitDialogListener == null) {
            exitDialogListener = new ExitDialogListener(this);
        }
        exitDialog.setListener(exitDialogListener);
        // Passes the ad's position and the seconds played to the dialog.
        exitDialog.countdownMode = adIndex;
        exitDialog.elapsedOffset = playedSeconds;
        exitDialog.show();
        // Reports the display with the dialog's own event prefix as the type.
        reportType(exitDialog.getEventPrefix());
    }

    protected void reportControllerType(RewardViewController controller) {
        reportType(controller.getTitle());
    }

    /**
     * Pauses both timers. A stay stamped more than 3 s before this pause is dropped, e.g. a click
     * at t and a pause at t + 5 s.
     */
    @Override
    protected void onViewPause() {
        resumed = false;
        if (pausedAt > 0L && SystemClock.elapsedRealtime() - pausedAt > 3000L) {
            pausedAt = 0L;
        }
        CountdownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.pause();
        }
        CountdownTimer endTimer = this.secondaryTimer;
        if (endTimer != null) {
            endTimer.pause();
        }
    }

    /**
     * Sends a DISPLAY_TYPE report, e.g. "dur:8;type:cmpl;".
     */
    private void reportType(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("extCustom", "dur:" + elapsedSeconds() + ";type:" + type + ";");
        AdReporter.getInstance().send(ReportType.DISPLAY_TYPE, adInfo, map);
    }

    /**
     * Defaults describe a single, unskippable, unmuted ad: index 1 of 1.
     */
    public static class RewardViewBuilder {
        boolean muted;
        Activity activity;
        AdItem adInfo;
        QyAdSlot adSlot;
        int interactiveStyle;
        RewardCallback adListener;
        int adIndex = 1;
        int adCount = 1;
        boolean skippable = false;

        public RewardViewBuilder() {}

        public RewardViewBuilder setInteractiveStyle(int interactiveStyle) {
            this.interactiveStyle = interactiveStyle;
            return this;
        }

        /**
         * Takes a zero-based index and stores it one-based, e.g. 0 of 3 becomes 1 of 3.
         */
        public RewardViewBuilder setAdIndex(int index, int count) {
            adIndex = index + 1;
            adCount = count;
            return this;
        }

        public RewardViewBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public RewardViewBuilder setAdSlot(QyAdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public RewardViewBuilder setAdListener(RewardCallback adListener) {
            this.adListener = adListener;
            return this;
        }

        public RewardViewBuilder setAdInfo(AdItem adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public RewardViewBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        /**
         * The constructor reads adInfo and activity at once, so both must be set before build.
         */
        public RewardView build() {
            return new RewardView(this);
        }

        public RewardViewBuilder setSkippable(boolean skippable) {
            this.skippable = skippable;
            return this;
        }
    }
}
