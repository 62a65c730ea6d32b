/*
 * Passes the IO alarm config fetched by GetIoAlarmConfigTask to the callback's onSuccess on the
 * main handler, and does nothing if the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.IOAlarmConfig;

class IOAlarmConfigSuccessNotifier implements Runnable {
    final GetIoAlarmConfigTask task;
    final IOAlarmConfig config;

    IOAlarmConfigSuccessNotifier(GetIoAlarmConfigTask getIoAlarmConfigTask, IOAlarmConfig iOAlarmConfig) {
        this.task = getIoAlarmConfigTask;
        this.config = iOAlarmConfig;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.config);
        }
    }
}
