/*
 * Runs on the main handler after the camera login fails in the next-track task. It passes the
 * camera and login code to onError, and the task posts it only when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SetMusicPlayNextLoginErrorNotifier implements Runnable {
    final SetMusicPlayNextTask task;
    final int loginResult;

    SetMusicPlayNextLoginErrorNotifier(SetMusicPlayNextTask setMusicPlayNextTask, int i) {
        this.task = setMusicPlayNextTask;
        this.loginResult = i;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
