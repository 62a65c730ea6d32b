/*
 * Calls onFailure on the callback of a CameraPushConfigTask. Unlike PushConfigLoginError, it does
 * not check that callback for null.
 */
package com.zendevo.zendevo.common.sdk;

class PushConfigError implements Runnable {
    final CameraPushConfigTask task;

    PushConfigError(CameraPushConfigTask pushConfigTask) {
        this.task = pushConfigTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onFailure();
    }
}
