/*
 * Reports onFailure when the privacy query returned no response, or a response whose ret is absent
 * or JSON null. A null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class PrivacySwitchEmpty implements Runnable {
    final PrivacySwitchTask task;

    PrivacySwitchEmpty(PrivacySwitchTask privacySwitchTask) {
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
