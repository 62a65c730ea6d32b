package com.zendevo.zendevo.common.sdk;

/**
 * One failure covers bad replies, non-zero ret and exceptions alike.
 */
class TipVoiceStateFailure implements Runnable {
    final SetTipVoiceStateTask task;

    TipVoiceStateFailure(SetTipVoiceStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
