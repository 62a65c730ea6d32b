/*
 * Runs on the main handler and calls onFailure for SetDropboxTokenTask when any of its three
 * commands fails or throws.
 */
package com.zendevo.zendevo.common.sdk;

class SetDropboxTokenFailure implements Runnable {
    final SetDropboxTokenTask task;

    SetDropboxTokenFailure(SetDropboxTokenTask setDropboxTokenTask) {
        this.task = setDropboxTokenTask;
    }

    public void run() {
        this.task.callback.onFailure();
    }
}
