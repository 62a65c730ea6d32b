package com.zendevo.zendevo.common.sdk;

/**
 * Posted for code 1 only, and it reports failure without the code.
 */
class OpenVideoAbortTask implements Runnable {
    final FosSDKMethodImpl$21 task;

    OpenVideoAbortTask(FosSDKMethodImpl$21 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
