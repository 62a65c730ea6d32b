package com.zendevo.zendevo.common.sdk;

class OpenVideoSuccessTask2 implements Runnable {
    final FosSDKMethodImpl$22 task;
    final Integer code;

    OpenVideoSuccessTask2(FosSDKMethodImpl$22 task, Integer code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.code);
    }
}
