/*
 * Reports through onFailure that writing the I/O alarm configuration failed, and does nothing when
 * the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetIoDetectConfigFailureNotifier implements Runnable {
    final SetIoDetectConfigTask task;

    SetIoDetectConfigFailureNotifier(SetIoDetectConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
