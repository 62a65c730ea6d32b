/*
 * Calls onSuccess with null on the LedStateTask callback, which the task has already checked is
 * non-null.
 */
package com.zendevo.zendevo.common.sdk;

class LedStateSuccessCallback implements Runnable {
    final LedStateTask task;

    LedStateSuccessCallback(LedStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(null);
    }
}
