/*
 * Calls onFailure when command 30027 got no response, got a ret other than "0", or threw an
 * exception.
 */
package com.zendevo.zendevo.common.sdk;

class WifiListFailRunnable implements Runnable {

    final RefreshWifiListTask task;

    WifiListFailRunnable(RefreshWifiListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }

}
