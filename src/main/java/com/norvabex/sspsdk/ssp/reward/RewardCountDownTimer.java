/*
 * Forwards countdown ticks to a RewardView as a 0 to 100 progress value, and on finish fills the
 * bar and reports a skip to the host's ad listener.
 */
package com.norvabex.sspsdk.ssp.reward;

import timer.CountdownTimer;

class RewardCountDownTimer extends CountdownTimer {
    final RewardView host;
    final long durationMs;

    RewardCountDownTimer(RewardView host, long duration, long interval) {
        super(duration);
        this.host = host;
        this.durationMs = duration;
    }

    @Override
    public void onTick(long progress) {
        // The arithmetic runs in long before the cast; with durationMs 15000, progress 7500 gives
        // 100-49=51, progress 15000 gives 1 and progress 0 gives 100.
        int progressValue = 100 - ((int) ((progress * 100 - 10) / durationMs));
        host.setProgress(false, progressValue);
    }

    @Override
    public void onFinish() {
        host.setProgress(false, 100);
        host.adListener.onAdSkip();
    }
}
