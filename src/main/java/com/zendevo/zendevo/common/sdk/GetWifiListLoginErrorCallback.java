/*
 * Forwards a GetWifiListTask login failure to its callback's onError with the camera and result;
 * unlike the failure callback, it does not null-check the callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetWifiListLoginErrorCallback implements Runnable {
    final GetWifiListTask task;
    final int loginResult;

    GetWifiListLoginErrorCallback(GetWifiListTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
