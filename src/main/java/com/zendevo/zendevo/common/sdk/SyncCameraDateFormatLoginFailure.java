/*
 * Posted on any non-zero login code, even with no callback, so it null-checks before giving the
 * camera and login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class SyncCameraDateFormatLoginFailure implements Runnable {

    private final SetCameraDateFormatTask task;
    private final int loginResult;

    SyncCameraDateFormatLoginFailure(SetCameraDateFormatTask task, int loginResult) {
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
