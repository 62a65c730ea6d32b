/*
 * Runs on the main handler after the camera login fails in the human detection query. It passes
 * the camera and the non-zero login code to onError when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class HumanDetectConfigLoginErrorNotifier implements Runnable {
    final GetHumanDetectConfigTask task;
    final int loginResult;

    HumanDetectConfigLoginErrorNotifier(GetHumanDetectConfigTask getHumanDetectConfigTask, int i) {
        this.task = getHumanDetectConfigTask;
        this.loginResult = i;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.loginResult);
        }
    }
}
