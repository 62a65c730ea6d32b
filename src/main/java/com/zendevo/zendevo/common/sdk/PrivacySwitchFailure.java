/*
 * Reports onFailure when the privacy query's ret is non-zero. The callback gets the same signal as
 * in the empty-response case, with no code.
 */
package com.zendevo.zendevo.common.sdk;

class PrivacySwitchFailure implements Runnable {
    final PrivacySwitchTask task;

    PrivacySwitchFailure(PrivacySwitchTask privacySwitchTask) {
        this.task = privacySwitchTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onFailure();
        }
    }
}
