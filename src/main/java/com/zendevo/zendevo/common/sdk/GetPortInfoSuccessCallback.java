/*
 * Delivers the PortInfo to the PortInfoTask callback's onSuccess, calling that callback without a
 * null check.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.PortInfo;

class GetPortInfoSuccessCallback implements Runnable {
    final PortInfoTask task;
    final PortInfo info;

    GetPortInfoSuccessCallback(PortInfoTask task, PortInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.info);
    }
}
