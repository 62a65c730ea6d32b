/*
 * Passes a failed login from the I/O alarm config task to the callback's onError with the camera
 * and the nonzero login code, and is skipped without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetIoDetectConfigLoginErrorNotifier implements Runnable {
    final SetIoDetectConfigTask task;
    final int errorCode;

    SetIoDetectConfigLoginErrorNotifier(SetIoDetectConfigTask task, int errorCode) {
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
