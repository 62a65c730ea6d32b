/*
 * Posted by CloseSendLiveTask when camera login returns a non-zero code. It hands the task's
 * camera and that login code to the callback's onError, and is skipped when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class CloseSendLiveLoginFailure implements Runnable {
    final CloseSendLiveTask task;
    final int loginResult;

    CloseSendLiveLoginFailure(CloseSendLiveTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        CameraCallback cb = this.task.callback;
        if (cb != null) {
            cb.onError(this.task.camera, loginResult);
        }
    }
}
