/*
 * Reports a failed first playback-list request through onFailure on the main handler; the callback
 * is invoked with no null check.
 */
package com.zendevo.zendevo.common.sdk;

class PlaybackListFailureNotifier implements Runnable {
    final GetSDPlayBackListTask task;

    PlaybackListFailureNotifier(GetSDPlayBackListTask getSDPlayBackListTask) {
        this.task = getSDPlayBackListTask;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
