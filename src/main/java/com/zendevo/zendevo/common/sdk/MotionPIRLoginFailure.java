/*
 * Runnable that forwards the task's camera and the nonzero login code to onError when the motion
 * PIR task cannot log in; a null callback drops the report.
 */
package com.zendevo.zendevo.common.sdk;

class MotionPIRLoginFailure implements Runnable {
    final int loginResult;
    final SetMotionPIRDetectTask task;

    MotionPIRLoginFailure(SetMotionPIRDetectTask setMotionPIRDetectTask, int loginResult) {
        this.task = setMotionPIRDetectTask;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        SetMotionPIRDetectTask setMotionPIRDetectTask = task;
        CameraCallback cameraCallback = setMotionPIRDetectTask.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(setMotionPIRDetectTask.camera, loginResult);
        }
    }
}
