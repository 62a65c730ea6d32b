/*
 * Returns the motion detect configuration that was just sent through onSuccess; this is the
 * instance read from the camera's detect config, and a null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.MotionDetectConfig;

class MotionDetectConfigSuccessRunnable implements Runnable {

    final SetMotionDetectConfigTask task;
    final MotionDetectConfig        config;

    MotionDetectConfigSuccessRunnable(SetMotionDetectConfigTask task, MotionDetectConfig config) {
        this.task   = task;
        this.config = config;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.config);
        }
    }

}
