/*
 * Posted when login fails before the alarm time read. It forwards the task's camera and the
 * non-zero login code to onError if a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyAlarmRecordTimeConfigLoginFailed implements Runnable {

    final GetAlarmRecordTimeConfigTask task;
    final int code;

    NotifyAlarmRecordTimeConfigLoginFailed(GetAlarmRecordTimeConfigTask task, int code) {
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
