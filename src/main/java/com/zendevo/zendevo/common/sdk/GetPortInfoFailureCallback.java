/*
 * Calls the PortInfoTask callback's onFailure; that callback must be non-null, since it is used
 * without a check.
 */
package com.zendevo.zendevo.common.sdk;

class GetPortInfoFailureCallback implements Runnable {
    final PortInfoTask task;

    GetPortInfoFailureCallback(PortInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
