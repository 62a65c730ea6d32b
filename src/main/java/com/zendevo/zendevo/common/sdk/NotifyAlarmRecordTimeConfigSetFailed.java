/*
 * Posted when the native alarm time set returns non-zero. It calls onFailure, or does nothing when
 * the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyAlarmRecordTimeConfigSetFailed implements Runnable {

    final SetAlarmRecordTimeConfigTask task;

    NotifyAlarmRecordTimeConfigSetFailed(SetAlarmRecordTimeConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
