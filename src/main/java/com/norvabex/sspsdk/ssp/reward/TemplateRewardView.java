/*
 * Reward playback view for an ad backed by a network native ad held in a TemplateAdLoader. It
 * collects the clickable parts of the view according to interactiveStyle, last-ad state and
 * config, and registers them with the native ad, so the network handles those clicks. The loader
 * callback chooses the path: a clickable ad registers the views. Otherwise the view waits until
 * interaction is ready and the impression has been sent, then reports once through playerListener.
 * Video start and finish are mirrored to the native ad's video reporting, and release frees the
 * loader after the base view.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.internal.callback.AdClickListener;
import com.norvabex.unionsdk.QiNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import log.Logger2;

@SuppressLint("ViewConstructor")
public class TemplateRewardView extends RewardView {

    public static Builder newBuilder() {
        return new Builder();
    }

    private final TemplateAdLoader adHolder;
    /**
     * Set when the loader reports the ad as not clickable; it is one of the two conditions checked
     * by tryReportShow.
     */
    private final AtomicBoolean interactionReady = new AtomicBoolean(false);
    /**
     * Guards tryReportShow so its report goes out at most once.
     */
    private final AtomicBoolean reportSent = new AtomicBoolean(false);

    private TemplateRewardView(Builder builder) {
        super(builder);
        adHolder = builder.adHolder;

        adHolder.setCallback(new AdClickListener() {
            @Override
            public void onResult(Object clickable) {
                // The callback result is a Boolean: true registers the click views, and false
                // marks interaction as ready.
                if ((Boolean) clickable) {
                    registerClickViews();
                } else {
                    interactionReady.set(true);
                    tryReportShow();
                }
            }
        });
    }

    @Override
    protected void reportControllerType(RewardViewController controller) {
        super.reportControllerType(controller);
        // registerClickViews is reached from here and from the loader callback; each call rebuilds
        // the list from the current view tree.
        registerClickViews();
    }

    private void registerClickViews() {
        // Without a native ad there is nothing to register; the other call path may run once one
        // exists.
        if (adHolder.getNativeAd() == null) {
            return;
        }
        List<View> clickViews = new ArrayList<>();
        View downloadView = findViewById(R.id.qy_card_download_btn);
        if (downloadView != null) {
            clickViews.add(downloadView);
        }
        // 注册点击事件的views
        if (interactiveStyle == 0) {
            clickViews.add(player);
            clickViews.add(cardView);
        } else {
            setOnClickListener(this);
            if (interactiveStyle != 2) {
                clickViews.add(cardView);
            }
        }
        View welfareContainer = findViewById(R.id.qy_trueview_welfare_container);
        if (welfareContainer != null) {
            clickViews.add(welfareContainer);
        }
        View interactiveBackground = null;
        // Style 2 prefers the interactive button; any style falls back to the background view when
        // no button is found.
        if (interactiveStyle == 2) {
            interactiveBackground = findViewById(R.id.qy_reward_interactive_button);
        }
        if (interactiveBackground == null) {
            interactiveBackground = findViewById(R.id.qy_reward_interactive_background);
        }
        if (interactiveBackground != null) {
            clickViews.add(interactiveBackground);
        }
        View pushView = findViewById(R.id.qy_reward_push_card);
        if (pushView != null) {
            clickViews.add(pushView);
        }

        // On the last ad with pause-card or reward-countdown action 1, the countdown label goes to
        // the network. bindClickListeners gives it a local listener in exactly the remaining
        // cases.
        if (isLastAd() && (adInfo.getConfig().pauseCardAction == 1 || adInfo.getConfig().rewardCountdownAction == 1)) {
            View countdown = findViewById(R.id.qy_count_down_desc);
            if (countdown != null) {
                clickViews.add(countdown);
            }
        }

        adHolder.getNativeAd().registerViewForInteraction(this,
                clickViews, new ArrayList<View>(), null, new QiNativeAd.AdEventListener() {
                });

        // 给没有 id 的子 view 分配 id
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup = TemplateRewardView.this;
                // Only direct children are visited; nested views keep their ids as they are.
                for (int count = viewGroup.getChildCount(), i = 0; i < count; i++) {
                    View childView = viewGroup.getChildAt(i);
                    if (childView.getId() == View.NO_ID) {
                        childView.toString();
                        childView.setId(View.generateViewId());
                    }
                }
            }
        });
    }


    private void tryReportShow() {
        // Both the impression and interaction readiness are required, so whichever arrives second,
        // through the callback or onViewResume, triggers the report.
        if (impressionSent.get() && interactionReady.get()) {
            // compareAndSet keeps the report to a single send even when both paths call in.
            if (reportSent.compareAndSet(false, true)) {
                playerListener.onError(adInfo, -999, 0);
            }
        }
    }

    @Override
    protected void bindClickListeners() {
        if (!isLastAd() || (adInfo.getConfig().pauseCardAction != 1 && adInfo.getConfig().rewardCountdownAction != 1)) {
            View countdownView = findViewById(R.id.qy_count_down_desc);
            if (countdownView != null) {
                countdownView.setOnClickListener(this);
            }
        }
        View closeView = findViewById(R.id.qy_count_down_close);
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    @Override
    protected void handleStart() {
        super.handleStart();
        try {
            // Network reporting runs after the base handling, for video ads only, and its failures
            // are only logged.
            if (adInfo.isVideoAd()) {
                adHolder.getNativeAd().getCustomizeVideo().reportVideoAutoStart();
            }
        } catch (Exception e) {
            Logger2.error("ssp_sdk", "report adn Start", e);
        }
    }

    @Override
    protected void handleComplete() {
        super.handleComplete();
        try {
            if (adInfo.isVideoAd()) {
                adHolder.getNativeAd().getCustomizeVideo().reportVideoFinish();
            }
        } catch (Exception e) {
            Logger2.error("ssp_sdk", "report adn complete", e);
        }
    }


    @Override
    public void release() {
        super.release();
        adHolder.release();
    }

    public static class Builder extends RewardView.RewardViewBuilder {
        TemplateAdLoader adHolder;

        public Builder() {
            super();
        }

        public Builder setAdHolder(TemplateAdLoader loader) {
            adHolder = loader;
            return this;
        }

        @Override
        public RewardView build() {
            return new TemplateRewardView(this);
        }
    }

    @Override
    protected void onViewResume() {
        // Each resume retries the report, which covers an impression recorded after interaction
        // became ready.
        super.onViewResume();
        tryReportShow();
    }
}
