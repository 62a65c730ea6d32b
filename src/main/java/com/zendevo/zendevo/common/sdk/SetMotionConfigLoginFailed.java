/*
 * Posted when login fails before the motion config write. It forwards the task's nvr and the
 * nonzero login code to onLoginError, unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class SetMotionConfigLoginFailed implements Runnable {
    final int loginResult;
    final SetMotionConfigTask task;

    SetMotionConfigLoginFailed(SetMotionConfigTask task2, int loginResult2) {
        this.task = task2;
        this.loginResult = loginResult2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SetMotionConfigTask setMotionConfigTask = this.task;
        SdkCallback sdkCallback = setMotionConfigTask.callback;
        if (sdkCallback != null) {
            sdkCallback.onLoginError(setMotionConfigTask.nvr, this.loginResult);
        }
    }
}
