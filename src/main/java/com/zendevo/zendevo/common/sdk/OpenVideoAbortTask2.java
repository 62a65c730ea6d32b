package com.zendevo.zendevo.common.sdk;

class OpenVideoAbortTask2 implements Runnable {
    final OpenLiveVideoListener task;

    OpenVideoAbortTask2(OpenLiveVideoListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
