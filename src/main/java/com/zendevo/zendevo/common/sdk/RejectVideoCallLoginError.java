/*
 * When a callback is set, gives it EmptyResultTask's camera and the nonzero login result through
 * onError. The reject call itself was never made.
 */
package com.zendevo.zendevo.common.sdk;

class RejectVideoCallLoginError implements Runnable {

    final EmptyResultTask task;
    final int loginResult;

    RejectVideoCallLoginError(EmptyResultTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, loginResult);
        }
    }
}
