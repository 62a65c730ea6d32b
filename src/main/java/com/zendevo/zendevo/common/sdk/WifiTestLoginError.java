/*
 * Passes WifiTestConnectTask's camera and its nonzero login result to the callback's onError.
 */
package com.zendevo.zendevo.common.sdk;

class WifiTestLoginError implements Runnable {

    final WifiTestConnectTask task;
    final int loginResult;

    WifiTestLoginError(WifiTestConnectTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
