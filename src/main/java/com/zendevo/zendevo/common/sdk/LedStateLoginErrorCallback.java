/*
 * Forwards a LedStateTask login failure to its callback's onError with the camera and result; no
 * null check is needed here because LedStateTask posts it only for a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class LedStateLoginErrorCallback implements Runnable {
    final LedStateTask task;
    final int loginResult;

    LedStateLoginErrorCallback(LedStateTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        LedStateTask ledStateTask = this.task;
        ledStateTask.callback.onError(ledStateTask.camera, this.loginResult);
    }
}
