/*
 * When run, passes the stored code to onSuccess of the callback that the given LiveVideoCallback
 * holds.
 */
package com.zendevo.zendevo.common.sdk;

class CameraOpenVideoSuccessTask implements Runnable {
    final LiveVideoCallback task;
    final Integer code;

    CameraOpenVideoSuccessTask(LiveVideoCallback task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.code);
    }
}
