/*
 * Forwards a login failure seen by CameraDownloadRecordCancelTask to its callback's onError, with
 * the task's camera and the login result; a null callback makes it a no-op.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordCancelLoginErrorCallback implements Runnable {
    final CameraDownloadRecordCancelTask task;
    final int loginResult;

    DownloadRecordCancelLoginErrorCallback(CameraDownloadRecordCancelTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onError(this.task.camera, this.loginResult);
        }
    }
}
