/*
 * Runnable that reports a failed DDNS config read by calling onFailure on the task's callback.
 */
package com.zendevo.zendevo.common.sdk;

class DDNSConfigFailure implements Runnable {
    final GetDDNSConfigTask task;

    DDNSConfigFailure(GetDDNSConfigTask getDDNSConfigTask) {
        this.task = getDDNSConfigTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.callback.onFailure();
    }
}
