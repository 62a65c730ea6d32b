/*
 * Passes the MusicPlayStateInfo it was built with to the owning GetMusicPlayStateTask's callback
 * onSuccess when run.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.MusicPlayStateInfo;

class MusicPlayStateSuccess implements Runnable {
    final GetMusicPlayStateTask task;
    final MusicPlayStateInfo info;

    MusicPlayStateSuccess(GetMusicPlayStateTask task, MusicPlayStateInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.info);
    }
}
