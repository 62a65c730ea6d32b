/*
 * Runs on the main handler after GetSirenKeyCallConfigTask fails to log in, calling onError with
 * the task's camera and the login result code.
 */
package com.zendevo.zendevo.common.sdk;

class GetSirenKeyCallConfigLoginFailure implements Runnable {
    private final int code;
    private final GetSirenKeyCallConfigTask task;

    GetSirenKeyCallConfigLoginFailure(GetSirenKeyCallConfigTask getSirenKeyCallConfigTask, int i) {
        this.task = getSirenKeyCallConfigTask;
        this.code = i;
    }

    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
