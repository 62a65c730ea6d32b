/*
 * Reports a failed Camera.login from DownloadRecordTask by calling onError with the task's camera
 * and the login code. The task posts it whether or not a callback exists, so the null check guards
 * the call.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordLoginError implements Runnable {
    final DownloadRecordTask task;
    final int loginResult;

    DownloadRecordLoginError(DownloadRecordTask downloadRecordTask, int i) {
        this.task = downloadRecordTask;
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
