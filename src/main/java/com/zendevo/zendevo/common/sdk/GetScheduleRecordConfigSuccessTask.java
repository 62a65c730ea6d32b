/*
 * Hands the parsed ScheduleRecordConfig to the callback's onSuccess. GetScheduleRecordConfigTask
 * posts it only with a non-null callback, after storing that same object on the camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.ScheduleRecordConfig;

class GetScheduleRecordConfigSuccessTask implements Runnable {

    final GetScheduleRecordConfigTask task;
    final ScheduleRecordConfig config;

    GetScheduleRecordConfigSuccessTask(GetScheduleRecordConfigTask task, ScheduleRecordConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        task.callback.onSuccess(config);

    }
}
