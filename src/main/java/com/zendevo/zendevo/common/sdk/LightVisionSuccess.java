/*
 * Runnable that passes the resp field of the Response filled by the light vision mode call to the
 * callback's onSuccess, and skips delivery when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class LightVisionSuccess implements Runnable {
    final Response response;
    final SetLightVisionSwitchModeTask task;

    LightVisionSuccess(SetLightVisionSwitchModeTask setLightVisionSwitchModeTask, Response response) {
        this.task = setLightVisionSwitchModeTask;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(response.resp);
        }
    }
}
