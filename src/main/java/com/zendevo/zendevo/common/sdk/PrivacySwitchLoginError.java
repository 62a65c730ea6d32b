/*
 * Forwards a failed Camera.login from PrivacySwitchTask to onError with the task's camera and the
 * code. The task posts this without checking its callback, so this null check guards the call.
 */
package com.zendevo.zendevo.common.sdk;

class PrivacySwitchLoginError implements Runnable {
    final PrivacySwitchTask task;
    final int loginResult;

    PrivacySwitchLoginError(PrivacySwitchTask privacySwitchTask, int i) {
        this.task = privacySwitchTask;
        this.loginResult = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(this.task.camera, this.loginResult);
        }
    }
}
