/*
 * Reports, via the task callback's onFailure, that the camera answered the privacy-zone command
 * with a nonzero ret; no-op without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetPrivacyZoneFailureCallback implements Runnable {
    final SetPrivacyZoneTask task;

    SetPrivacyZoneFailureCallback(SetPrivacyZoneTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
