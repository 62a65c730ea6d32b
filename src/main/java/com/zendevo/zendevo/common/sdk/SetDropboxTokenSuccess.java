/*
 * Runs on the main handler and calls onSuccess with null once all three Dropbox token commands
 * have replied with ret "0".
 */
package com.zendevo.zendevo.common.sdk;

class SetDropboxTokenSuccess implements Runnable {
    final SetDropboxTokenTask task;

    SetDropboxTokenSuccess(SetDropboxTokenTask setDropboxTokenTask) {
        this.task = setDropboxTokenTask;
    }

    public void run() {
        this.task.callback.onSuccess(null);
    }
}
