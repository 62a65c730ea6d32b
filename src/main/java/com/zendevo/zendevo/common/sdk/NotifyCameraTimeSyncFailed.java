package com.zendevo.zendevo.common.sdk;

/**
 * Posted only when the time read fails and a callback exists.
 */
class NotifyCameraTimeSyncFailed implements Runnable {

    final SyncCameraTimeTask2 task;

    NotifyCameraTimeSyncFailed(SyncCameraTimeTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
