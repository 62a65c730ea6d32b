/*
 * Posted to the main handler, it reports an open-video failure by passing the listener's camera
 * and the stored code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class OpenLiveVideoError implements Runnable {
    final OpenLiveVideoListener task;
    final Integer code;

    OpenLiveVideoError(OpenLiveVideoListener task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
