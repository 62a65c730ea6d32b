/*
 * Passes the raw ret integer from SetWdrModeTask2's reply to onSuccess; that value may be
 * non-zero. The callback must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class SetWdrModeSuccess implements Runnable {
    final SetWdrModeTask2 task;
    final int ret;

    SetWdrModeSuccess(SetWdrModeTask2 task, int ret) {
        this.task = task;
        this.ret = ret;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.ret);
    }
}
