package com.zendevo.zendevo.common.sdk;

class OpenVideoSuccessTask2 implements Runnable {
    final OpenLiveVideoListener task;
    final Integer code;

    OpenVideoSuccessTask2(OpenLiveVideoListener task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.code);
    }
}
