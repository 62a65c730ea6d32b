/*
 * Hands the callback's onSuccess the same ScheduleRecordConfig object that
 * SetScheduleRecordConfigTask took from camera.getScheduleRecordConfig and serialized for the
 * write.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.ScheduleRecordConfig;

class SetScheduleRecordConfigSuccessTask implements Runnable {

    final SetScheduleRecordConfigTask task;
    final ScheduleRecordConfig config;

    SetScheduleRecordConfigSuccessTask(SetScheduleRecordConfigTask task, ScheduleRecordConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        task.callback.onSuccess(config);
    }
}
