/*
 * Runnable that returns to the callback the same MotionPIRDetectConfig object the task just sent
 * to the camera, so the caller sees the values that were sent; it does nothing without a callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.MotionPIRDetectConfig;

class MotionPIRSuccess implements Runnable {
    final MotionPIRDetectConfig config;
    final SetMotionPIRDetectTask task;

    MotionPIRSuccess(SetMotionPIRDetectTask setMotionPIRDetectTask, MotionPIRDetectConfig motionPIRDetectConfig) {
        this.task = setMotionPIRDetectTask;
        this.config = motionPIRDetectConfig;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(config);
        }
    }
}
