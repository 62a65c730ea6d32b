/*
 * Passes a PortInfoTask login failure to its callback's onError with the camera and login result;
 * the callback is called without a null check.
 */
package com.zendevo.zendevo.common.sdk;

class GetPortInfoLoginErrorCallback implements Runnable {
    final PortInfoTask task;
    final int loginResult;

    GetPortInfoLoginErrorCallback(PortInfoTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
