/*
 * Posted when the camera replied with ret "0". It passes the task's camera to onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class SetCloudRtmpSuccess implements Runnable {
    final SetCloudRtmpTask task;

    SetCloudRtmpSuccess(SetCloudRtmpTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.task.camera);
    }
}
