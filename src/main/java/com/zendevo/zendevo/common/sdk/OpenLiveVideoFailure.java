/*
 * Posted to mainHandler for open-video code 1, it calls onFailure on the listener's non-null
 * callback.
 */
package com.zendevo.zendevo.common.sdk;

class OpenLiveVideoFailure implements Runnable {
    final OpenLiveVideoListener task;

    OpenLiveVideoFailure(OpenLiveVideoListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
