/*
 * Runnable that signals a successful Dropbox write by calling onSuccess with null; no reply data
 * is forwarded, and nothing runs when there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetDropboxSuccess implements Runnable {
    final SetDropboxSettingTask task;

    SetDropboxSuccess(SetDropboxSettingTask setDropboxSettingTask) {
        this.task = setDropboxSettingTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(null);
        }
    }
}
