package com.zendevo.zendevo.common.sdk;

/**
 * Posted only when callback is set, so there is no null check.
 */
class SetPushConfigFailure implements Runnable {
    final SetPushConfigTask task;

    SetPushConfigFailure(SetPushConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
