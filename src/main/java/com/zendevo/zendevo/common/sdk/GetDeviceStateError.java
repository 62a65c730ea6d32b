/*
 * Posted by GetDeviceStateTask when login fails. It hands the task's camera and the login code to
 * onError and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetDeviceStateError implements Runnable {
    final GetDeviceStateTask task;
    final int code;

    GetDeviceStateError(GetDeviceStateTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }
}
