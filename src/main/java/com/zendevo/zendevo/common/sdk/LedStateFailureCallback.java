/*
 * Calls the LedStateTask callback's onFailure; LedStateTask posts it only when its callback is
 * non-null.
 */
package com.zendevo.zendevo.common.sdk;

class LedStateFailureCallback implements Runnable {
    final LedStateTask task;

    LedStateFailureCallback(LedStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
