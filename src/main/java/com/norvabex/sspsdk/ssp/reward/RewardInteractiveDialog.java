/*
 * Interactive reward dialog showing the advertised app's icon, name and title with a pulsing
 * ripple and hand animation, plus an optional auto-dismiss countdown. createView fades it in and,
 * if a duration is configured, starts a timer whose ticks show the seconds left before the dialog
 * destroys itself. When the user returns after a click, resume compares the time away with the
 * remaining reward time. With under a second left, it sends reward verification 2 and destroys the
 * dialog; otherwise the remainder becomes the new duration and the texts switch to their reward
 * wording.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

import java.util.Locale;

import effect.AnimUtils;
import ad.model.AdConfig;
import ad.model.AdItem;
import ad.model.StyledTextSegment;
import timer.CountdownTimer;
import util.TextStyler;

/**
 * 互动弹窗
 */
class RewardInteractiveDialog extends BaseRewardView {
    /**
     * 0 lets timer ticks rewrite the countdown label; 1 fixes it on countdownText and makes a tap
     * on it close the dialog (see handleClick).
     */
    private int countdownMode = 0;

    public RewardInteractiveDialog(ViewGroup view, AdItem adItem, long duration, AdConfig.ActionConfig config, RewardViewController.RewardViewListener callback) {
        super(view, adItem, duration, config, callback);
    }

    @Override
    protected void bindView(AdItem adItem) {
        rootLayout = (ConstraintLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.qy_layout_reward_interactive_dialog, null);
        rootLayout.setOnClickListener(this);
        QYNiceImageView appIcon = rootLayout.findViewById(R.id.qy_reward_interactive_app_icon);
        appIcon.setCornerRadius(14, 0, 0);
        appIcon.loadUrl(adItem.getAppIcon());

        TextView appName = rootLayout.findViewById(R.id.qy_reward_interactive_app_name);
        appName.setText(adItem.getAppName());

        TextView adTitle = rootLayout.findViewById(R.id.qy_reward_interactive_ad_title);
        adTitle.setText(adItem.getMaterial().optString("title"));

        TextView descView = rootLayout.findViewById(R.id.qy_reward_interactive_desc);
        descView.setText(actionConfig.description);
        TextStyler.applyStyle(container.getContext(), descView, actionConfig.otherTitle);

        TextView buttonView = rootLayout.findViewById(R.id.qy_reward_interactive_button);
        buttonView.setText(actionConfig.dialogButtonText);

        View animationView = rootLayout.findViewById(R.id.qy_reward_interactive_ripple);
        animatorSet = AnimUtils.rippleAnimation(animationView, 1.3f, 1.3f, 1f, 0.1f, 1000L);
        View handView = rootLayout.findViewById(R.id.qy_reward_interactive_hand);
        Animator handAnimator = AnimUtils.scaleAnimation(handView, 0.8f, 0.8f, 1000L);
        // The hand scale animator joins the ripple set, so one start call runs both pulses
        // together.
        animatorSet.playTogether(handAnimator);
        animatorSet.start();

        titleView = rootLayout.findViewById(R.id.qy_reward_interactive_title);
        // %nrt becomes whole seconds, e.g. a 30000 ms duration gives 30秒.
        String titleText = StyledTextSegment.buildReplacedText(actionConfig.titles, "%nrt", duration / 1000 + "秒");
        titleView.setText(titleText);
        TextStyler.applyStyle(container.getContext(), titleView, actionConfig.otherTitle);

        this.descView = rootLayout.findViewById(R.id.qy_reward_interactive_countdown);
        // countdownCode 1 switches to the fixed text at bind time. Code 2 switches only on return
        // from a click (see resume).
        if (actionConfig.countdownCode == 1) {
            countdownMode = 1;
            this.descView.setText(actionConfig.countdownText);
        }
        // The countdown label always gets the listener, but handleClick acts on it only in mode 1.
        this.descView.setOnClickListener(this);

        bindPushCard(adItem);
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
    protected void createView() {
        fadeIn();
        setupCloseButton();
        // No timer is created when the duration is 0 or less; the countdown label then keeps what
        // bindView set.
        if (actionConfig.duration > 0) {
            // The configured duration is in seconds, so 5 gives a 5000 ms timer.
            timer = new CountdownTimer(actionConfig.duration * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (countdownMode == 0) {
                        TextView countdownView = descView;
                        if (countdownView != null) {
                            // Only mode 0 shows ticking seconds, truncated: 4900 ms left shows 4.
                            countdownView.setText(String.format(Locale.CHINA,"%d秒后自动放弃", millisUntilFinished / 1000));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    destroy();
                }
            };

            timer.start();
        }
    }

    @Override
    public void resume() {
        if (timer != null) {
            timer.resume();
        }

        // A nonzero clickTime marks a return from a click; it is cleared at the end, so each click
        // is processed on one resume only.
        if (clickTime != 0) {
            long now = SystemClock.elapsedRealtime();
            long delta = now - clickTime;
            // Only waitTime 1 counts the time away against the reward duration; otherwise the
            // return just resumes the timer.
            if (actionConfig.waitTime == 1) {
                // Example: a duration of 15000 with 9000 away leaves 6000, shown as 6秒. With 14500
                // away, 500 is left, which is under 1000, so the reward is verified with code 2
                // and the dialog closes.
                long waitTime = duration - delta;
                if (waitTime < 1000) {
                    isDestroyed = true;
                    ((RewardViewCallback) callback).owner.sendRewardVerify(2);
                    destroy();
                } else {
                    // The remainder replaces duration, so a later return subtracts from this
                    // smaller value.
                    duration = waitTime;
                    if (!isDestroyed) {
                        if (countdownView != null) {
                            countdownView.setText(actionConfig.repeatText.replace("%nrt", duration / 1000L + "秒"));
                            countdownText = null;
                        }
                    }

                    // closeType 2 reveals the close button only after such a return.
                    if (closeButton != null && actionConfig.closeType == 2) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                    if (descView != null) {
                        if (actionConfig.countdownCode == 2) {
                            countdownMode = 1;
                            descView.setText(actionConfig.countdownText);
                        }

                        // If still in mode 0, the ticking label is hidden but keeps its layout
                        // space.
                        if (countdownMode == 0) {
                            descView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The title switches to rewardTitles, showing the new remaining seconds.
                    titleView.setText(StyledTextSegment.buildReplacedText(actionConfig.rewardTitles,"%nrt", duration / 1000L + "秒"));
                }
            }
            clickTime = 0;
        }
    }

    @Override
    protected boolean handleClick(View v, int viewId) {
        // A tap on the fixed countdown text runs the one-argument click handling and then closes
        // the dialog.
        if (viewId == R.id.qy_reward_interactive_countdown && countdownMode == 1) {
            handleClick(v);
            destroy();
            return true;
        }
        return false;
    }
}
