/*
 * Forwards a failed login from the privacy-zone task to the callback's onError with the camera and
 * the nonzero login code, and does nothing without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class PrivacyZoneLoginErrorNotifier implements Runnable {
    final PrivacyZoneTask task;
    final int errorCode;

    PrivacyZoneLoginErrorNotifier(PrivacyZoneTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, errorCode);
        }
    }
}
