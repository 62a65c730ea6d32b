/*
 * Calls onFailure for a rejected schedule-record read; GetScheduleRecordConfigTask posts it only
 * when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class GetScheduleRecordConfigFailTask implements Runnable {

    final GetScheduleRecordConfigTask task;

    GetScheduleRecordConfigFailTask(GetScheduleRecordConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
