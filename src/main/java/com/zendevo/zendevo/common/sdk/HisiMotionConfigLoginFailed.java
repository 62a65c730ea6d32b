/*
 * Posted when its task's login fails. It passes the task's nvr and the nonzero login code to
 * onLoginError, and does nothing when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class HisiMotionConfigLoginFailed implements Runnable {
    final int loginResult;
    final MotionDetectConfigTask task;

    HisiMotionConfigLoginFailed(MotionDetectConfigTask task2, int loginResult2) {
        this.task = task2;
        this.loginResult = loginResult2;
    }

    @Override // java.lang.Runnable
    public void run() {
        MotionDetectConfigTask motionDetectConfigTask = this.task;
        SdkCallback sdkCallback = motionDetectConfigTask.callback;
        if (sdkCallback != null) {
            sdkCallback.onLoginError(motionDetectConfigTask.nvr, this.loginResult);
        }
    }
}
