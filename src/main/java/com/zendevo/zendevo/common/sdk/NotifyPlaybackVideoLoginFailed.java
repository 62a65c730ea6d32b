/*
 * Forwards ResetPlaybackVideoTask's camera and the stored code to the callback's onError, and does
 * nothing when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyPlaybackVideoLoginFailed implements Runnable {

    final ResetPlaybackVideoTask task;
    final int code;

    NotifyPlaybackVideoLoginFailed(ResetPlaybackVideoTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, code);
        }
    }
}
