package com.zendevo.zendevo.common.sdk;

/**
 * Login-failure runnable for StopDownloadIpcRecordTask. Forwards the task's camera and the login
 * code it was built with.
 */
class StopDownloadIpcRecordLoginError implements Runnable {
    final StopDownloadIpcRecordTask task;
    final int loginResult;

    StopDownloadIpcRecordLoginError(StopDownloadIpcRecordTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(this.task.camera, this.loginResult);
        }
    }
}
