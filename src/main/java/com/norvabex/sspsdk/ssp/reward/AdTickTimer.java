/*
 * Countdown timer that forwards each tick to the owning RewardView's player listener as progress,
 * and reports completion when it ends.
 */
package com.norvabex.sspsdk.ssp.reward;

import timer.CountdownTimer;

class AdTickTimer extends CountdownTimer {

    final RewardView owner;

    AdTickTimer(RewardView view, long totalTime) {
        super(totalTime);
        owner = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time is duration minus remaining: with a duration of 15000 and 4000 left,
        // progress reports 11000 of 15000.
        owner.playerListener.onProgress(owner.adInfo, owner.adInfo.getDuration() - millisUntilFinished, owner.adInfo.getDuration());
    }

    @Override
    public void onFinish() {
        owner.playerListener.onCompleted(owner.adInfo);
    }
}
