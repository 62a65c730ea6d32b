package com.zendevo.zendevo.common.sdk;

/**
 * Main-thread failure notice for SyncCameraTimeTask3. onFailure takes no arguments.
 */
class NotifySystemTimeFailed implements Runnable {

    final SyncCameraTimeTask3 task;

    NotifySystemTimeFailed(SyncCameraTimeTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
