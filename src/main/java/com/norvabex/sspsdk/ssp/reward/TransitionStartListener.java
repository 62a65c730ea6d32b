/*
 * Fades the host's card view in, with alpha going from 0 to 1 over 500 ms, as soon as a transition
 * starts, so the fade runs alongside the transition.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.ObjectAnimator;
import android.transition.Transition;

import ui.TransitionListener;

class TransitionStartListener extends TransitionListener {
    final RewardView host;

    TransitionStartListener(RewardView host) {
        this.host = host;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        BaseRewardCardView view = host.cardView;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(500L);
        animator.setTarget(view);
        animator.start();
    }
}
