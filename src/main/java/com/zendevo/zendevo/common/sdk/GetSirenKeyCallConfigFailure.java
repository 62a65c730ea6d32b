/*
 * Runs on the main handler and calls onFailure when the native GetSirenKeyCallConfig call returns
 * non-zero. The task posts it only when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class GetSirenKeyCallConfigFailure implements Runnable {
    private final GetSirenKeyCallConfigTask task;

    GetSirenKeyCallConfigFailure(GetSirenKeyCallConfigTask getSirenKeyCallConfigTask) {
        this.task = getSirenKeyCallConfigTask;
    }

    public void run() {
        this.task.callback.onFailure();
    }
}
