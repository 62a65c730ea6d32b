/*
 * Passes a CameraPushConfigTask's camera and the failed login code to onError, and skips the call
 * when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class PushConfigLoginError implements Runnable {
    final CameraPushConfigTask task;
    final int loginResult;

    PushConfigLoginError(CameraPushConfigTask pushConfigTask, int i) {
        this.task = pushConfigTask;
        this.loginResult = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(this.task.camera, this.loginResult);
        }
    }
}
