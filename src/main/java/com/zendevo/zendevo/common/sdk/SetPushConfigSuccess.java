package com.zendevo.zendevo.common.sdk;

/**
 * Posted only when callback is set, so there is no null check.
 */
class SetPushConfigSuccess implements Runnable {
    final SetCloudRtmpTask task;

    SetPushConfigSuccess(SetCloudRtmpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.task.camera);
    }
}
