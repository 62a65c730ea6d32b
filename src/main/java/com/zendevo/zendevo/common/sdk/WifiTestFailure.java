/*
 * Calls onFailure when the reply was null, lacked ret or errno, or carried a nonzero ret.
 */
package com.zendevo.zendevo.common.sdk;

class WifiTestFailure implements Runnable {

    final WifiTestConnectTask task;

    WifiTestFailure(WifiTestConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
