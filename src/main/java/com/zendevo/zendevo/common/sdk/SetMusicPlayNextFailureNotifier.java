/*
 * Reports a non-zero result of the next-track command through onFailure on the main handler; the
 * task posts it only when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SetMusicPlayNextFailureNotifier implements Runnable {
    final SetMusicPlayNextTask task;

    SetMusicPlayNextFailureNotifier(SetMusicPlayNextTask setMusicPlayNextTask) {
        this.task = setMusicPlayNextTask;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
