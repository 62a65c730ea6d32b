/*
 * Runnable that forwards the reset task's camera and the nonzero login code to the callback's
 * onError; in that case playback is neither closed nor reopened.
 */
package com.zendevo.zendevo.common.sdk;

class PlayBackLoginFailure implements Runnable {
    final int loginResult;
    final ResetPlaybackVideoIvyTask task;

    PlayBackLoginFailure(ResetPlaybackVideoIvyTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = task.callback;
        if (cameraCallback != null) {
            cameraCallback.onError(task.camera, loginResult);
        }
    }
}
