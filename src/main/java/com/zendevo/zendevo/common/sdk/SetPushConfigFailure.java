package com.zendevo.zendevo.common.sdk;

/**
 * Posted only when callback is set, so there is no null check.
 */
class SetPushConfigFailure implements Runnable {
    final SetCloudRtmpTask task;

    SetPushConfigFailure(SetCloudRtmpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
