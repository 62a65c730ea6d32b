/*
 * Runs on the main handler and calls onFailure when SetFillLightConfig returns non-zero, doing
 * nothing if the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetFillLightFailure implements Runnable {
    private final SetFillLightTask task;

    SetFillLightFailure(SetFillLightTask setFillLightTask) {
        this.task = setFillLightTask;
    }

    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }
}
