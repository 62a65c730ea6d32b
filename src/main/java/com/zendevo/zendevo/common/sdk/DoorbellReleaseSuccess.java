/*
 * Reports a finished doorbell call release to the task's callback by passing the camera to
 * onSuccess. A null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class DoorbellReleaseSuccess implements Runnable {
    final DoorbellReleaseTask task;

    DoorbellReleaseSuccess(DoorbellReleaseTask doorbellReleaseTask) {
        this.task = doorbellReleaseTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(this.task.camera);
        }
    }
}
