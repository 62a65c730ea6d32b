package com.norvabex.sspsdk.ssp.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import timer.CountdownTimer;

/**
 * When the gift box's show animation ends, the offer's countdown starts: the subtitle counts
 * the seconds down in place of "%dcd", and the offer closes when they run out.
 */
class ShowAnimationListener extends AnimatorListenerAdapter {
    private final InteractiveRewardView owner;
    private final View target;

    ShowAnimationListener(InteractiveRewardView owner, View target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setRotation(0f);
        if (owner.displaySeconds <= 0 || owner.countdown != null) {
            return;
        }
        owner.countdown = new CountdownTimer(owner.displaySeconds * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (owner.subTitleView != null) {
                    long seconds = (millisUntilFinished + 999) / 1000;
                    owner.subTitleView.setText(owner.subTitleTemplate.replace("%dcd", seconds + "s"));
                }
            }

            @Override
            public void onFinish() {
                owner.destroy();
            }
        };
        owner.countdown.start();
    }
}
