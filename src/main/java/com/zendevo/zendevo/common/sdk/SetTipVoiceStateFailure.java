/*
 * When run, reports failure through onFailure of the callback held by the given
 * SetTipVoiceStateTask.
 */
package com.zendevo.zendevo.common.sdk;

class SetTipVoiceStateFailure implements Runnable {
    final SetTipVoiceStateTask task;

    SetTipVoiceStateFailure(SetTipVoiceStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
