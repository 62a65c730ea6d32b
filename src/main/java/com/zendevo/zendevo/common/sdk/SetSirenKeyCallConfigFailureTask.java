/*
 * Posted only for a non-null callback, it reports a failed SetSirenKeyCallConfig call through
 * onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class SetSirenKeyCallConfigFailureTask implements Runnable {

    private final SetSirenKeyCallConfigTask task;

    SetSirenKeyCallConfigFailureTask(SetSirenKeyCallConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
