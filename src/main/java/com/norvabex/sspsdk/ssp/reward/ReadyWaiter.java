/*
 * Background task that waits up to 1.5 seconds for the interactive view's load latch. If the latch
 * opens in time, it shows the view with its animation on the main thread.
 */
package com.norvabex.sspsdk.ssp.reward;

import java.util.concurrent.TimeUnit;

import thread.ThreadPool;

class ReadyWaiter implements Runnable {

    final InteractiveRewardView owner;

    ReadyWaiter(InteractiveRewardView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            boolean await = owner.loadLatch.await(1500, TimeUnit.MILLISECONDS);
            // On a timeout, the view is not shown.
            if (await) {
                ThreadPool.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        InteractiveRewardView.showWithAnimation(owner);
                    }
                });
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
