/*
 * Delivers an error code for a GetMusicPlayStateTask to its callback's onError, together with the
 * task's camera.
 */
package com.zendevo.zendevo.common.sdk;

class MusicPlayStateError implements Runnable {
    final GetMusicPlayStateTask task;
    final int code;

    MusicPlayStateError(GetMusicPlayStateTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
