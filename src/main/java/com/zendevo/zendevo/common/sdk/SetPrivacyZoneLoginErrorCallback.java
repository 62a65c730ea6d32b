/*
 * Passes a SetPrivacyZoneTask login failure to the task callback's onError, along with the task
 * camera and the nonzero login result; a null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class SetPrivacyZoneLoginErrorCallback implements Runnable {
    final SetPrivacyZoneTask task;
    final int loginResult;

    SetPrivacyZoneLoginErrorCallback(SetPrivacyZoneTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onError(this.task.camera, this.loginResult);
        }
    }
}
