/*
 * Gives the callback's onSuccess the enable value the task requested, echoing back what was sent
 * to the device.
 */
package com.zendevo.zendevo.common.sdk;

class SetFlipVideoSuccessNotifier implements Runnable {
    final SetFlipVideoTask task;

    SetFlipVideoSuccessNotifier(SetFlipVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(task.enable);
    }
}
