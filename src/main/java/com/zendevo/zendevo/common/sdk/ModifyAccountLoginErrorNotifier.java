/*
 * Forwards a failed login, made with the old credentials before any change, to the callback's
 * onError with the camera and the login code, and is skipped without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class ModifyAccountLoginErrorNotifier implements Runnable {
    final ModifyAccountTask task;
    final int errorCode;

    ModifyAccountLoginErrorNotifier(ModifyAccountTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, errorCode);
        }
    }
}
