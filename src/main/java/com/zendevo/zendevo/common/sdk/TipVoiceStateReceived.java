/*
 * Carries the isEnable string read by GetTipVoiceStateTask and passes it unchanged to onSuccess.
 * The callback must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class TipVoiceStateReceived implements Runnable {
    final GetTipVoiceStateTask task;
    final String isEnable;

    TipVoiceStateReceived(GetTipVoiceStateTask task, String isEnable) {
        this.task = task;
        this.isEnable = isEnable;
    }

    @Override
    public void run() {
        task.callback.onSuccess(isEnable);
    }
}
