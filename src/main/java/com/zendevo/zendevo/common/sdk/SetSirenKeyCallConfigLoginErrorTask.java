/*
 * Posted for any non-zero login code, with or without a callback, so it checks for null before
 * giving the camera and code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class SetSirenKeyCallConfigLoginErrorTask implements Runnable {

    private final SetSirenKeyCallConfigTask task;
    private final int loginResult;

    SetSirenKeyCallConfigLoginErrorTask(SetSirenKeyCallConfigTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, loginResult);
        }
    }
}
