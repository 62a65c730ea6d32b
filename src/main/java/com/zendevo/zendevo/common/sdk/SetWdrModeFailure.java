/*
 * Posted by SetWdrModeTask2 when no ret comes back. It calls onFailure on a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetWdrModeFailure implements Runnable {
    final SetWdrModeTask2 task;

    SetWdrModeFailure(SetWdrModeTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
