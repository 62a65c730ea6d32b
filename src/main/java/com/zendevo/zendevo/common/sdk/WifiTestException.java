/*
 * Calls onFailure after building or sending the test request threw an exception.
 */
package com.zendevo.zendevo.common.sdk;

class WifiTestException implements Runnable {

    final WifiTestConnectTask task;

    WifiTestException(WifiTestConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
