/*
 * Posted by SetCloudRtmpTask on a nonzero login code. It passes the task's camera and that code to
 * onError when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SetCloudRtmpError implements Runnable {
    final SetCloudRtmpTask task;
    final int code;

    SetCloudRtmpError(SetCloudRtmpTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }
}
