/*
 * Posted when the cloud stream settings were not sent or not confirmed. It calls onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class SetCloudRtmpFailure implements Runnable {
    final SetCloudRtmpTask task;

    SetCloudRtmpFailure(SetCloudRtmpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
