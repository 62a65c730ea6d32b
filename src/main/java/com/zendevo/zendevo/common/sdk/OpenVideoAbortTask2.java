package com.zendevo.zendevo.common.sdk;

class OpenVideoAbortTask2 implements Runnable {
    final FosSDKMethodImpl$22 task;

    OpenVideoAbortTask2(FosSDKMethodImpl$22 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
