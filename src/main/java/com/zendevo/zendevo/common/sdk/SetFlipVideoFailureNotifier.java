/*
 * Reports a failed flip change through onFailure; the task posts this only when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SetFlipVideoFailureNotifier implements Runnable {
    final SetFlipVideoTask task;

    SetFlipVideoFailureNotifier(SetFlipVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
