/*
 * Reports a written I/O alarm configuration by handing the same config object that was sent to the
 * device to the callback's onSuccess, and does nothing when no callback was given.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.IOAlarmConfig;

class SetIoDetectConfigSuccessNotifier implements Runnable {
    final SetIoDetectConfigTask task;
    final IOAlarmConfig config;

    SetIoDetectConfigSuccessNotifier(SetIoDetectConfigTask task, IOAlarmConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(config);
        }
    }
}
