/*
 * Runnable that hands back to the callback, when one is set, the same OpenPlaybackArgsType0 that
 * was used to reopen playback.
 */
package com.zendevo.zendevo.common.sdk;

class PlayBackResetSuccess implements Runnable {
    final ResetPlaybackVideoIvyTask task;

    PlayBackResetSuccess(ResetPlaybackVideoIvyTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.openArgs);
        }
    }
}
