/*
 * Reports a non-zero result of the previous-track command through onFailure on the main handler;
 * the task posts it only when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class SetMusicPlayPreFailureNotifier implements Runnable {
    final SetMusicPlayPreTask task;

    SetMusicPlayPreFailureNotifier(SetMusicPlayPreTask setMusicPlayPreTask) {
        this.task = setMusicPlayPreTask;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
