/*
 * Reports a failed LED-state read through onFailure; the task posts this only when a callback
 * exists.
 */
package com.zendevo.zendevo.common.sdk;

class GetLedStateFailureNotifier implements Runnable {
    final GetLedStateTask task;

    GetLedStateFailureNotifier(GetLedStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
