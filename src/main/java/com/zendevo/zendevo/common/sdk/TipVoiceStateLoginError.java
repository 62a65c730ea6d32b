/*
 * Passes SetTipVoiceStateTask's camera and its nonzero login result to the callback's onError.
 */
package com.zendevo.zendevo.common.sdk;

class TipVoiceStateLoginError implements Runnable {

    final SetTipVoiceStateTask task;
    final int loginResult;

    TipVoiceStateLoginError(SetTipVoiceStateTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
