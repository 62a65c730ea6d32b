/*
 * Runnable that forwards the task's camera and the nonzero login code to onError when the Dropbox
 * write cannot log in; the callback is read once and skipped when null.
 */
package com.zendevo.zendevo.common.sdk;

class SetDropboxLoginFailure implements Runnable {
    final int loginResult;
    final SetDropboxSettingTask task;

    SetDropboxLoginFailure(SetDropboxSettingTask setDropboxSettingTask, int loginResult) {
        this.task = setDropboxSettingTask;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        SetDropboxSettingTask setDropboxSettingTask = task;
        CameraCallback cameraCallback = setDropboxSettingTask.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(setDropboxSettingTask.camera, loginResult);
        }
    }
}
