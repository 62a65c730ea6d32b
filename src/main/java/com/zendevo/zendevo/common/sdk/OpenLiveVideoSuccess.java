/*
 * Posted to mainHandler for open-video codes 0 and 15, it hands that same code to the listener's
 * onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class OpenLiveVideoSuccess implements Runnable {
    final OpenLiveVideoListener task;
    final Integer code;

    OpenLiveVideoSuccess(OpenLiveVideoListener task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.code);
    }
}
