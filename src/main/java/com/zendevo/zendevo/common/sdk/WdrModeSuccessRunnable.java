/*
 * Delivers the command's ret value to onSuccess; SetWdrModeTask only creates this runnable when
 * ret is 0, so the value is always 0.
 */
package com.zendevo.zendevo.common.sdk;

class WdrModeSuccessRunnable implements Runnable {

    final SetWdrModeTask task;
    final int            ret;

    WdrModeSuccessRunnable(SetWdrModeTask task, int ret) {
        this.task = task;
        this.ret  = ret;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.ret);
    }

}
