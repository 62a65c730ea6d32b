/*
 * Passes the task's camera and the nonzero login code to onError when login fails before command
 * 30027 is sent.
 */
package com.zendevo.zendevo.common.sdk;

class WifiListLoginFailRunnable implements Runnable {

    final RefreshWifiListTask task;
    final int                 code;

    WifiListLoginFailRunnable(RefreshWifiListTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }

}
