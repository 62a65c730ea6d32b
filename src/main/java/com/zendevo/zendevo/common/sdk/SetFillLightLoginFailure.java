/*
 * Runs on the main handler after SetFillLightTask fails to log in, passing the task's camera and
 * login code to onError, unless no callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class SetFillLightLoginFailure implements Runnable {
    private final int code;
    private final SetFillLightTask task;

    SetFillLightLoginFailure(SetFillLightTask setFillLightTask, int i) {
        this.task = setFillLightTask;
        this.code = i;
    }

    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }
}
