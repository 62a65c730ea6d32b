/*
 * Calls onFailure when the camera does not accept a schedule-record write;
 * SetScheduleRecordConfigTask posts it only with a callback set.
 */
package com.zendevo.zendevo.common.sdk;

class SetScheduleRecordConfigFailTask implements Runnable {

    final SetScheduleRecordConfigTask task;

    SetScheduleRecordConfigFailTask(SetScheduleRecordConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
