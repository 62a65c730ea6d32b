/*
 * Reports a privacy-zone command that got no reply, or a reply lacking ret, using the same
 * onFailure signal as a nonzero ret.
 */
package com.zendevo.zendevo.common.sdk;

class SetPrivacyZoneNoResponseCallback implements Runnable {
    final SetPrivacyZoneTask task;

    SetPrivacyZoneNoResponseCallback(SetPrivacyZoneTask task) {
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
