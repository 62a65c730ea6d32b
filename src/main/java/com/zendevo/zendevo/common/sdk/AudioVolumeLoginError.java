package com.zendevo.zendevo.common.sdk;

/**
 * Delivers a login failure from AudioVolumeTask by calling onError with the task's camera and the
 * non-zero code that Camera.login returned.
 */
class AudioVolumeLoginError implements Runnable {
    final AudioVolumeTask task;
    final int loginResult;

    AudioVolumeLoginError(AudioVolumeTask audioVolumeTask, int i) {
        this.task = audioVolumeTask;
        this.loginResult = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        // AudioVolumeTask posts this even when it has no callback, so this null check is what
        // stops the call.
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.loginResult);
        }
    }
}
