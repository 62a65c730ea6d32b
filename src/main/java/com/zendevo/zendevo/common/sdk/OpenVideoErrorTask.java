/*
 * Posted by LiveVideoCallback for codes other than 0, 1 and 15. It passes the listener's camera
 * and that code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoErrorTask implements Runnable {
    final LiveVideoCallback task;
    final Integer code;

    OpenVideoErrorTask(LiveVideoCallback task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
