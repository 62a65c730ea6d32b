/*
 * Connects the popup controllers to their RewardView. When a controller shows, the view's controls
 * are raised and hidden, the controller type is reported, and the card's effects are paused;
 * display-type-1 controllers also pause the player and the countdown. On close the controls are
 * shown again, type-1 controllers let the view check whether it can finish and restart its timer,
 * and the card is shown again.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

/**
 * Listener for rewardView operations.
 */
class RewardViewCallback implements RewardViewController.Listener, RewardViewController.RewardViewListener {
    final RewardView owner;

    RewardViewCallback(RewardView rewardView) {
        this.owner = rewardView;
    }

    @Override
    public void onRewardShown(RewardViewController controller, int mode) {
        // 层级的调整
        RewardView.bringControlsToFront(owner);
        owner.setControlsVisibility(View.INVISIBLE);
        owner.reportControllerType(controller);
        if (controller.getDisplayType() == 1) {
            // 暂停当前播放
            owner.player.setPlaying(false);

            // 停止倒计时
            if (owner.countdownTimer != null) {
                owner.countdownTimer.pause();
            }
        }
        if (owner.cardView != null) {
            owner.cardView.pauseEffects();
        }
    }

    @Override
    public void onRewardClosed(RewardViewController controller) {
        owner.setControlsVisibility(View.VISIBLE);
        if (controller.getDisplayType() == 1) {
            RewardView.finishIfEligible(owner);

            owner.startTimer();
        }
        owner.showCard();
    }
}
