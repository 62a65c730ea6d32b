/*
 * Runnable that calls onFailure when reopening playback returned nonzero; the close result plays
 * no part in choosing it.
 */
package com.zendevo.zendevo.common.sdk;

class PlayBackResetFailure implements Runnable {
    final ResetPlaybackVideoIvyTask task;

    PlayBackResetFailure(ResetPlaybackVideoIvyTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
