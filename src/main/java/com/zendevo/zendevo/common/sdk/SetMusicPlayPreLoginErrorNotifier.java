/*
 * Passes the camera and the failed login code of the previous-track task to onError on the main
 * handler; the task posts it only when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SetMusicPlayPreLoginErrorNotifier implements Runnable {
    final SetMusicPlayPreTask task;
    final int loginResult;

    SetMusicPlayPreLoginErrorNotifier(SetMusicPlayPreTask setMusicPlayPreTask, int i) {
        this.task = setMusicPlayPreTask;
        this.loginResult = i;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
