/*
 * Posted by GetTipVoiceStateTask when camera login returns non-zero. It gives onError the task's
 * camera and that code, and the callback must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class TipVoiceStateLoginFailure implements Runnable {
    final GetTipVoiceStateTask task;
    final int loginResult;

    TipVoiceStateLoginFailure(GetTipVoiceStateTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
