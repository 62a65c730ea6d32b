/*
 * Passes ret to the task callback's onSuccess, boxed as an Integer; SetPrivacyZoneTask creates it
 * only for ret 0, so from there the payload is 0.
 */
package com.zendevo.zendevo.common.sdk;

class SetPrivacyZoneSuccessCallback implements Runnable {
    final SetPrivacyZoneTask task;
    final int result;

    SetPrivacyZoneSuccessCallback(SetPrivacyZoneTask task, int result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onSuccess(Integer.valueOf(this.result));
        }
    }
}
