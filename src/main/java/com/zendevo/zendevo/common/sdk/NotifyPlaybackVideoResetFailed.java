/*
 * Calls onFailure, with no arguments, on the ResetPlaybackVideoTask callback, and does nothing
 * when that callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyPlaybackVideoResetFailed implements Runnable {

    final ResetPlaybackVideoTask task;

    NotifyPlaybackVideoResetFailed(ResetPlaybackVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
