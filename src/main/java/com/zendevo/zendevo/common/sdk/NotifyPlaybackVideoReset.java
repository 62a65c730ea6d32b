/*
 * Reports success to the ResetPlaybackVideoTask callback by passing it the task's openArgs, and is
 * skipped when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyPlaybackVideoReset implements Runnable {

    final ResetPlaybackVideoTask task;

    NotifyPlaybackVideoReset(ResetPlaybackVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.openArgs);
        }
    }
}
