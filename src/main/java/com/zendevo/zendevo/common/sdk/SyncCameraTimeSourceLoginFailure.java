/*
 * Passes the nonzero login code from SetCameraTimeSourceTask, together with the camera, to the
 * callback's onError, and does nothing when no callback was given.
 */
package com.zendevo.zendevo.common.sdk;

class SyncCameraTimeSourceLoginFailure implements Runnable {

    final SetCameraTimeSourceTask task;
    final int loginResult;

    SyncCameraTimeSourceLoginFailure(SetCameraTimeSourceTask task, int loginResult) {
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
