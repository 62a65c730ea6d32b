package com.zendevo.zendevo.common.sdk;

/**
 * Forwards the login code and the camera. It calls the callback without a null check.
 */
class SyncCameraTimeFormatLoginFailure implements Runnable {
    final int code;

    final SetCameraTimeFormatTask task;

    SyncCameraTimeFormatLoginFailure(SetCameraTimeFormatTask syncCameraTimeTask4, int i) {
        this.task = syncCameraTimeTask4;
        this.code = i;
    }

    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
