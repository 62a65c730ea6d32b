/*
 * Passes the errno read from a reply whose ret was 0 to onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class WifiTestSuccess implements Runnable {

    final WifiTestConnectTask task;
    final int errno;

    WifiTestSuccess(WifiTestConnectTask task, int errno) {
        this.task = task;
        this.errno = errno;
    }

    @Override
    public void run() {
        task.callback.onSuccess(errno);
    }
}
