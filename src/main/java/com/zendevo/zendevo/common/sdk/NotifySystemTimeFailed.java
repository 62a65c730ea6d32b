package com.zendevo.zendevo.common.sdk;

/**
 * Main-thread failure notice for SetCameraTimeSourceTask. onFailure takes no arguments.
 */
class NotifySystemTimeFailed implements Runnable {

    final SetCameraTimeSourceTask task;

    NotifySystemTimeFailed(SetCameraTimeSourceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
