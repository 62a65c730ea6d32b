/*
 * Delivers the mode value read by GetWdrModeTask to the callback's onSuccess; the callback must be
 * non-null.
 */
package com.zendevo.zendevo.common.sdk;

class GetWdrModeSuccess implements Runnable {
    final  GetWdrModeTask task;
    final int mode;

    GetWdrModeSuccess(GetWdrModeTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.mode);
    }
}
