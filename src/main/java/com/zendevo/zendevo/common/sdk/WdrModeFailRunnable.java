/*
 * Calls onFailure when the mode command failed, returned no usable reply, or threw an exception.
 */
package com.zendevo.zendevo.common.sdk;

class WdrModeFailRunnable implements Runnable {

    final SetWdrModeTask task;

    WdrModeFailRunnable(SetWdrModeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }

}
