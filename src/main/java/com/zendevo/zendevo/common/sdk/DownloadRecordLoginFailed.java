/*
 * Posted when the login before a download fails. It passes the task's nvr and the raw nonzero
 * login code to onLoginError.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordLoginFailed implements Runnable {
    final int loginResult;
    final DownloadPlaybackRecordTask task;

    DownloadRecordLoginFailed(DownloadPlaybackRecordTask task2, int loginResult2) {
        this.task = task2;
        this.loginResult = loginResult2;
    }

    @Override // java.lang.Runnable
    public void run() {
        DownloadPlaybackRecordTask downloadPlaybackRecordTask = this.task;
        SdkCallback sdkCallback = downloadPlaybackRecordTask.callback;
        // A null callback makes this a no-op, so the failure then shows only in the error log.
        if (sdkCallback != null) {
            sdkCallback.onLoginError(downloadPlaybackRecordTask.nvr, this.loginResult);
        }
    }
}
