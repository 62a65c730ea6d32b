/*
 * Reports success for a CameraPushConfigTask by passing its camera to onSuccess. The callback is
 * not null-checked here.
 */
package com.zendevo.zendevo.common.sdk;

class PushConfigSuccess implements Runnable {
    final CameraPushConfigTask task;

    PushConfigSuccess(CameraPushConfigTask pushConfigTask) {
        this.task = pushConfigTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onSuccess(this.task.camera);
    }
}
