/*
 * Posted when login fails before the push configuration is sent. It forwards the task's nvr and
 * the nonzero login code to onLoginError, unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class PushConfigLoginFailed implements Runnable {
    final int loginResult;
    final PushConfigTask task;

    PushConfigLoginFailed(PushConfigTask task2, int loginResult2) {
        this.task = task2;
        this.loginResult = loginResult2;
    }

    @Override // java.lang.Runnable
    public void run() {
        PushConfigTask pushConfigTask = this.task;
        SdkCallback sdkCallback = pushConfigTask.callback;
        if (sdkCallback != null) {
            sdkCallback.onLoginError(pushConfigTask.nvr, this.loginResult);
        }
    }
}
