package com.zendevo.zendevo.common.sdk;

/**
 * Reports a failed GetSystemTime read or SetSystemTime write. It calls the callback without a null
 * check.
 */
class SyncCameraTimeFormatFailure implements Runnable {

    final SetCameraTimeFormatTask task;

    SyncCameraTimeFormatFailure(SetCameraTimeFormatTask task) {
        this.task = task;
    }

    public void run() {
        this.task.callback.onFailure();
    }
}
