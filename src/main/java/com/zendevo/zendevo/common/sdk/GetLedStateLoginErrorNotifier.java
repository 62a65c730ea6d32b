/*
 * Passes a failed login from the LED-state task to the callback's onError with the camera and the
 * nonzero login code, and does nothing without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetLedStateLoginErrorNotifier implements Runnable {
    final GetLedStateTask task;
    final int errorCode;

    GetLedStateLoginErrorNotifier(GetLedStateTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, errorCode);
        }
    }
}
