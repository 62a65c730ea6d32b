package com.zendevo.zendevo.common.sdk;

class OpenVideoErrorTask2 implements Runnable {
    final OpenLiveVideoListener task;
    final Integer code;

    OpenVideoErrorTask2(OpenLiveVideoListener task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
