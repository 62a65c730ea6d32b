/*
 * Calls onFailure with no code on the GetMusicPlayStateTask's callback when run.
 */
package com.zendevo.zendevo.common.sdk;

class MusicPlayStateFailure implements Runnable {
    final GetMusicPlayStateTask task;

    MusicPlayStateFailure(GetMusicPlayStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
