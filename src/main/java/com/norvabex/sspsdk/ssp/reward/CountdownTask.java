/*
 * Drives a FullScreenTipView's countdown. Each tick replaces %dcd in the tip text with the whole
 * seconds left plus "s后" (4 999 ms gives "4s后"), and finishing destroys the view.
 */
package com.norvabex.sspsdk.ssp.reward;

import timer.CountdownTimer;

class CountdownTask extends CountdownTimer {

   final FullScreenTipView owner;


    CountdownTask(FullScreenTipView view, long millisInFuture) {
        super(millisInFuture);
        this.owner = view;
    }

    @Override
    public void onTick(long millisLeft) {
        final int REWARD_COUNTDOWN_DELAYED_MILLS = 1000;

        String cnt = millisLeft / REWARD_COUNTDOWN_DELAYED_MILLS + "s后";
        owner.welfareView.updateText(owner.tipText.replace("%dcd", cnt));
    }

    @Override
    public void onFinish() {
        owner.destroy();
    }
}
