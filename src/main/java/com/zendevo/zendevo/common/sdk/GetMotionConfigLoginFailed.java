/*
 * Posted when login fails before the motion config read. It forwards the task's nvr and the
 * nonzero login code to onLoginError, and skips the call when there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetMotionConfigLoginFailed implements Runnable {
    final int loginResult;
    final GetMotionConfigTask task;

    GetMotionConfigLoginFailed(GetMotionConfigTask task2, int loginResult2) {
        this.task = task2;
        this.loginResult = loginResult2;
    }

    @Override // java.lang.Runnable
    public void run() {
        GetMotionConfigTask getMotionConfigTask = this.task;
        SdkCallback sdkCallback = getMotionConfigTask.callback;
        if (sdkCallback != null) {
            sdkCallback.onLoginError(getMotionConfigTask.nvr, this.loginResult);
        }
    }
}
