/*
 * Passes the reply's ret to onSuccess. The task posts this only when ret is 0, so the callback
 * always receives 0.
 */
package com.zendevo.zendevo.common.sdk;

class TipVoiceStateSuccess implements Runnable {
    final SetTipVoiceStateTask task;
    final int result;

    TipVoiceStateSuccess(SetTipVoiceStateTask task, int result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onSuccess(result);
    }
}
