/*
 * Runnable that forwards the task's camera and the nonzero login code to onError when the light
 * vision mode task cannot log in.
 */
package com.zendevo.zendevo.common.sdk;

class LightVisionLoginFailure implements Runnable {
    final int loginResult;
    final SetLightVisionSwitchModeTask task;

    LightVisionLoginFailure(SetLightVisionSwitchModeTask setLightVisionSwitchModeTask, int loginResult) {
        this.task = setLightVisionSwitchModeTask;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback is read once into a local, so the null check and the call use the same
        // reference; a null callback drops the report.
        SetLightVisionSwitchModeTask setLightVisionSwitchModeTask = task;
        CameraCallback cameraCallback = setLightVisionSwitchModeTask.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(setLightVisionSwitchModeTask.camera, loginResult);
        }
    }
}
