/*
 * Handles the reply to a sync-time request. A failure or an error reports through
 * onSyncCameraTimeFail. A success posts a fresh read of the device time one second later, and a
 * successful read hides the progress through onSyncCameraTimeSucc.
 */
package com.zendevo.zendevo.module.setting.nvr;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.nvr.NVR;

class SyncCallback implements CameraCallback {
    final NVRSyncTimeActivity activity;
    final NVR nvr;

    SyncCallback(NVRSyncTimeActivity activity, NVR nvr) {
        this.activity = activity;
        this.nvr = nvr;
    }

    @Override
    public void onFailure() {
        this.activity.onSyncCameraTimeFail();
    }

    @Override
    public void onSuccess(Object result) {
        if (this.activity.handler != null) {
            // reload the device time a second after it was set
            this.activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.getSyncCameraTime(nvr);
                }
            }, 1000L);
        }
    }

    @Override
    public void onError(Object error, int retCode) {
        this.activity.onSyncCameraTimeFail();
    }
}
