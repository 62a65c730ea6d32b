/*
 * Reports through onSuccess with a null payload that audio was opened, because the native call
 * returns only a status code, and is skipped without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoCallAudioSuccessNotifier implements Runnable {
    final OpenVideoCallAudioTask task;

    OpenVideoCallAudioSuccessNotifier(OpenVideoCallAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(null);
        }
    }
}
