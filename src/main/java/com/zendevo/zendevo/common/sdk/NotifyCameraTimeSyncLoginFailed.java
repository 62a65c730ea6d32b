/*
 * Posted by SetCameraTimeZoneTask when login fails. It passes the task's camera and the non-zero
 * login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyCameraTimeSyncLoginFailed implements Runnable {

    final SetCameraTimeZoneTask task;
    final int code;

    NotifyCameraTimeSyncLoginFailed(SetCameraTimeZoneTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, code);
    }
}
