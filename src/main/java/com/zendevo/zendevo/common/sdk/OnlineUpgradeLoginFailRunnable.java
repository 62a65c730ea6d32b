/*
 * Reports a failed login before an online upgrade request by passing the task's camera and the
 * login result code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class OnlineUpgradeLoginFailRunnable implements Runnable {

    final SetOnlineUpgradeTask task;
    final int                  code;

    OnlineUpgradeLoginFailRunnable(SetOnlineUpgradeTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }

}
