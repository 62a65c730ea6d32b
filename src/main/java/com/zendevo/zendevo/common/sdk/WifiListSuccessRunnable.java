/*
 * Reports a "0" ret from command 30027 by calling onSuccess with null, so no list data is passed.
 */
package com.zendevo.zendevo.common.sdk;

class WifiListSuccessRunnable implements Runnable {

    final RefreshWifiListTask task;

    WifiListSuccessRunnable(RefreshWifiListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(null);
    }

}
