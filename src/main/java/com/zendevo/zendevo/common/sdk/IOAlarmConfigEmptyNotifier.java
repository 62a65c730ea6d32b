/*
 * Runs on the main handler and calls onFailure for an IO alarm config query that yielded no
 * config, skipping a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class IOAlarmConfigEmptyNotifier implements Runnable {
    final GetIoAlarmConfigTask task;

    IOAlarmConfigEmptyNotifier(GetIoAlarmConfigTask getIoAlarmConfigTask) {
        this.task = getIoAlarmConfigTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }
}
