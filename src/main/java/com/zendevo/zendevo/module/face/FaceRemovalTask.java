/*
 * Deletes the callback's face from local CameraPersistence storage on a background thread. It then
 * posts a FaceRemovalDoneTask to the activity's main-thread Handler.
 */
package com.zendevo.zendevo.module.face;

import app.db.CameraPersistence;

final class FaceRemovalTask
        implements Runnable {
    final FaceDeleteCallback callback;

    FaceRemovalTask(FaceDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CameraPersistence.deleteBaseFaceInfo(callback.info);
        callback.activity.mainThread.post(new FaceRemovalDoneTask(this));
    }
}
