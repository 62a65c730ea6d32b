/*
 * Runnable that hands the DDNSConfig filled by the native read to the task's callback; it is the
 * same object the task passed into that call.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DDNSConfig;

class DDNSConfigSuccess implements Runnable {
    final GetDDNSConfigTask task;
    final DDNSConfig config;

    DDNSConfigSuccess(GetDDNSConfigTask getDDNSConfigTask, DDNSConfig dDNSConfig) {
        this.task = getDDNSConfigTask;
        this.config = dDNSConfig;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.callback.onSuccess(config);
    }
}
