/*
 * Posted when login fails before the alarm time set. It hands the camera and the login code to
 * onError and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyAlarmRecordTimeSetLoginFailed implements Runnable {

    final SetAlarmRecordTimeConfigTask task;
    final int code;

    NotifyAlarmRecordTimeSetLoginFailed(SetAlarmRecordTimeConfigTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, code);
        }
    }
}
