/*
 * Posted by GetTipVoiceStateTask when no isEnable value is read. It calls onFailure on a non-null
 * callback.
 */
package com.zendevo.zendevo.common.sdk;

class TipVoiceStateFailure implements Runnable {
    final GetTipVoiceStateTask task;

    TipVoiceStateFailure(GetTipVoiceStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
