/*
 * Passes GetDevInfoTask's login failure to its callback's onError, along with the task camera and
 * the nonzero login result; a null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class GetDevInfoLoginErrorCallback implements Runnable {
    final GetDevInfoTask task;
    final int loginResult;

    GetDevInfoLoginErrorCallback(GetDevInfoTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onError(this.task.camera, this.loginResult);
        }
    }
}
