/*
 * When run, passes the task's camera and the stored login code to onError of the
 * SetCameraTimeFormatTask's callback.
 */
package com.zendevo.zendevo.common.sdk;

class SyncCameraTimeFormatLoginFailure implements Runnable {
    final int code;

    final SetCameraTimeFormatTask task;

    SyncCameraTimeFormatLoginFailure(SetCameraTimeFormatTask task, int code) {
        this.task = task;
        this.code = code;
    }

    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
