/*
 * Runnable that reports a nonzero result from the motion PIR detect set call through onFailure,
 * and skips it when no callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class MotionPIRFailure implements Runnable {
    final SetMotionPIRDetectTask task;

    MotionPIRFailure(SetMotionPIRDetectTask setMotionPIRDetectTask) {
        this.task = setMotionPIRDetectTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
