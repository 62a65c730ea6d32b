/*
 * Passes the camera and the non-zero login code from the playback-list task to onError on the main
 * handler, calling the callback without a null check.
 */
package com.zendevo.zendevo.common.sdk;

class PlaybackListLoginErrorNotifier implements Runnable {
    final GetSDPlayBackListTask task;
    final int loginResult;

    PlaybackListLoginErrorNotifier(GetSDPlayBackListTask getSDPlayBackListTask, int i) {
        this.task = getSDPlayBackListTask;
        this.loginResult = i;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
