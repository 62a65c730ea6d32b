package com.zendevo.zendevo.common.sdk;

/**
 * Login-failure runnable for StopDownloadIpcRecordTask. Forwards the task's camera and the login
 * code it was built with.
 */
class CallbackLoginError implements Runnable {
    final StopDownloadIpcRecordTask task;
    final int loginResult;

    CallbackLoginError(StopDownloadIpcRecordTask downloadRecordCancelTask2, int i) {
        this.task = downloadRecordCancelTask2;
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
