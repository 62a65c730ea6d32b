/*
 * Posted by GetAlarmRecordTimeConfigTask when the native read returns non-zero. It calls
 * onFailure, and does nothing when no callback was given.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyAlarmRecordTimeConfigFailed implements Runnable {

    final GetAlarmRecordTimeConfigTask task;

    NotifyAlarmRecordTimeConfigFailed(GetAlarmRecordTimeConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
