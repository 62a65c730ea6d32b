/*
 * Delivers a login failure from CloseVideoCallAudioTask to its callback's onError, passing the
 * task's camera and the nonzero login result; a null callback makes it a no-op.
 */
package com.zendevo.zendevo.common.sdk;

class CloseVideoCallAudioLoginErrorCallback implements Runnable {
    final CloseVideoCallAudioTask task;
    final int loginResult;

    CloseVideoCallAudioLoginErrorCallback(CloseVideoCallAudioTask task, int loginResult) {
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
