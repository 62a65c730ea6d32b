/*
 * Runnable that calls onFailure when the Dropbox write did not get ret "0" back, and skips it when
 * there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetDropboxFailure implements Runnable {
    final SetDropboxSettingTask task;

    SetDropboxFailure(SetDropboxSettingTask setDropboxSettingTask) {
        this.task = setDropboxSettingTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
