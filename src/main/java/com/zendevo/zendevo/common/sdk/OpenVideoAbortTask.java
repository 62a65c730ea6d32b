/*
 * Posted by LiveVideoCallback for code 1. It calls that listener's callback onFailure without a
 * code.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoAbortTask implements Runnable {
    final LiveVideoCallback task;

    OpenVideoAbortTask(LiveVideoCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
