/*
 * Reads the callback from the given PrivacyZoneTask and calls onFailure on it. The call is skipped
 * when the task holds no callback.
 */
package com.zendevo.zendevo.common.sdk;

class PrivacyZoneRetErrorNotifier implements Runnable {

    final PrivacyZoneTask task;

    PrivacyZoneRetErrorNotifier(PrivacyZoneTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback callback = task.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
