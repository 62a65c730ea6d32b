/*
 * Hands the DevInfo filled by GetDevInfoTask to the task callback's onSuccess; by then the task
 * has already stored it on the camera. No-op without a callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevInfo;

class GetDevInfoSuccessCallback implements Runnable {
    final GetDevInfoTask task;
    final DevInfo info;

    GetDevInfoSuccessCallback(GetDevInfoTask task, DevInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        CameraCallback cameraCallback = task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(info);
        }
    }
}
