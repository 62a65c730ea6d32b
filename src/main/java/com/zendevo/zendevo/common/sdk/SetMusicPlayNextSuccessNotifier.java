/*
 * Signals a successful next-track command by calling onSuccess with null on the main handler,
 * since the command yields only a status code.
 */
package com.zendevo.zendevo.common.sdk;

class SetMusicPlayNextSuccessNotifier implements Runnable {
    final SetMusicPlayNextTask task;

    SetMusicPlayNextSuccessNotifier(SetMusicPlayNextTask setMusicPlayNextTask) {
        this.task = setMusicPlayNextTask;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(null);
    }
}
