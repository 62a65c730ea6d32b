/*
 * Runs on the main handler after a failed login during the IO alarm config query. It hands the
 * camera and the login code to onError when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class IOAlarmConfigLoginErrorNotifier implements Runnable {
    final GetIoAlarmConfigTask task;
    final int loginResult;

    IOAlarmConfigLoginErrorNotifier(GetIoAlarmConfigTask getIoAlarmConfigTask, int i) {
        this.task = getIoAlarmConfigTask;
        this.loginResult = i;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.loginResult);
        }
    }
}
