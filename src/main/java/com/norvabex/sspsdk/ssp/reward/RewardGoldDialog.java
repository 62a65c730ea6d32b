/*
 * Gold-coin reward dialog bound from the action config. When animation id 1 is set, the dialog
 * stays hidden while a full-screen gold rain plays over the container. When the rain ends (handled
 * in CountDownRunnable) or fails to start, showGoldCountdown reveals the dialog and sets up the
 * close button. If a duration is configured, it then runs an mm:ss countdown that destroys the
 * dialog at zero. pause and resume forward to the timer and keep a paused flag, so a timer created
 * during a pause is not started.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.model.AdConfig;
import ad.model.AdItem;
import ad.model.StyledTextSegment;
import timer.CountdownTimer;
import util.TextStyler;

/**
 * 下雨弹窗
 */
class RewardGoldDialog extends BaseRewardView {
    /**
     * Package-visible so CountDownRunnable can stop and remove it; null when no rain is present or
     * after teardown.
     */
    RedPacketRainView goldRainView;
    /**
     * Remembers a pause that arrives before showGoldCountdown builds the timer, so that timer is
     * not started while paused.
     */
    final private AtomicBoolean paused = new AtomicBoolean(false);

    public RewardGoldDialog(ViewGroup view, AdItem adItem, long duration, AdConfig.ActionConfig config, RewardViewController.RewardViewListener callback) {
        super(view, adItem, duration, config, callback);
    }

    @Override
    protected void bindView(AdItem adItem) {
        rootLayout = (ConstraintLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.qy_layout_reward_interactive_dialog_gold, null);
        rootLayout.setOnClickListener(this);

        View containerLayout = rootLayout.findViewById(R.id.qy_reward_interactive_container);

        TextView descView = rootLayout.findViewById(R.id.qy_reward_interactive_desc);
        TextStyler.applyStyle(container.getContext(), descView, actionConfig.otherTitle);
        // Every %erc in the description and button text becomes the item's extra reward count; for
        // example, a count of 3 replaces each %erc with 3.
        descView.setText(RichTextHelper.parse(container.getContext(),
                actionConfig.description.replace("%erc", adItem.getExtraRewardCount() + ""), true));

        TextView buttonView = rootLayout.findViewById(R.id.qy_reward_interactive_button);
        buttonView.setText(actionConfig.dialogButtonText.replace("%erc",
                adItem.getExtraRewardCount() + ""));

        titleView = rootLayout.findViewById(R.id.qy_reward_interactive_title);
        // %nrt in the titles becomes whole seconds of the duration: 15000 ms gives 15秒, and
        // integer division drops any remainder.
        titleView.setText(StyledTextSegment.buildReplacedText(actionConfig.titles, "%nrt", duration / 1000 + "秒"));
        TextStyler.applyStyle(container.getContext(), titleView, actionConfig.otherTitle);

        // This field holds the countdown label, not the local description view above.
        this.descView = rootLayout.findViewById(R.id.qy_reward_interactive_countdown);

        bindPushCard(adItem);
        // For special order types, the button, push card and background get no listener; only the
        // root click listener set above remains.
        if (!adItem.isSpecialOrderType()) {
            buttonView.setOnClickListener(this);

            if (pushCardView != null) {
                pushCardView.setOnClickListener(this);
            }

            // The background takes clicks only when clickTimes is 0.
            if (actionConfig.clickTimes == 0) {
                rootLayout.findViewById(R.id.qy_reward_interactive_background)
                        .setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onDestroyHook() {
        // The rain is stopped before it is removed, and the field is nulled so CountDownRunnable's
        // null check later finds nothing to tear down.
        if (goldRainView != null) {
            goldRainView.stop();
            if (goldRainView.getParent() != null) {
                container.removeView(goldRainView);
            }
            goldRainView = null;
        }
    }

    @Override
    public void resume() {
        if (timer != null) {
            timer.resume();
        }

        paused.set(false);
    }

    /**
     * 显示倒计时
     */
    final void showGoldCountdown() {
        rootLayout.setVisibility(View.VISIBLE);
        fadeIn();
        setupCloseButton();
        if (actionConfig.duration > 0) {

            timer = new CountdownTimer(actionConfig.duration * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long totalSeconds = millisUntilFinished / 1000;
                    // Seconds are truncated, and at 0 the label keeps its last value. Example:
                    // 125000 ms left gives 125 s, shown as 02:05.
                    if (totalSeconds > 0) {
                        long minutes = totalSeconds / 60;
                        long seconds = totalSeconds % 60;
                        descView.setText(String.format(Locale.CHINA, "%02d:%02d", minutes, seconds));
                    }
                }

                @Override
                public void onFinish() {
                    // 倒计时结束，弹窗销毁
                    destroy();
                }
            };

            if (!paused.get()) {
                timer.start();
            }
        } else {
            // Without a configured duration, no timer is created and the countdown label is
            // hidden.
            descView.setVisibility(View.GONE);
        }
    }

    @Override
    public void pause() {
        if (timer != null) {
            timer.pause();
        }
        paused.set(true);
    }

    @Override
    protected void createView() {
        // Only animation id 1 plays the rain; the dialog is hidden until the countdown is shown.
        if (actionConfig.animationId == 1) {
            rootLayout.setVisibility(View.GONE);
            try {
                goldRainView = new RedPacketRainView(container.getContext(), null);
                goldRainView.setId(R.id.qy_reward_gold_rain_view);
                goldRainView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                goldRainView.setBackgroundResource(R.color.qy_dialog_bg);
                goldRainView.setRedPacketResId(R.drawable.qy_ic_gold_3);
                goldRainView.setSizeRange(70, 100);
                // The rain gets a click listener when not in landscape; in landscape, it gets one
                // only when clickTimes is 2.
                if (!isLandscape || actionConfig.clickTimes == 2) {
                    goldRainView.setOnClickListener(this);
                }
                goldRainView.setListener(new GoldRainBridge(this));
                container.addView(goldRainView);
                RedPacketRainView rainView = goldRainView;
                rainView.start(3000L);
            } catch (Exception e) {
                e.getMessage();
                showGoldCountdown();
            }
        } else {
            showGoldCountdown();
        }
    }

    @Override
    protected boolean handleClick(View v, int viewId) {
        // Only the rain view with clickTimes 2 is reported as handled; in landscape, that is also
        // the only case in which the rain received a listener.
        return viewId == R.id.qy_reward_gold_rain_view && actionConfig.clickTimes == 2;
    }
}
