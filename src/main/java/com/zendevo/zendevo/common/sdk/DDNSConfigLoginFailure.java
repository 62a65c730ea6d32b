/*
 * Runnable that passes the task's camera and the nonzero login code to the callback's onError, so
 * the caller can tell a login failure from a read failure.
 */
package com.zendevo.zendevo.common.sdk;

class DDNSConfigLoginFailure implements Runnable {
    final int loginResult;
    final GetDDNSConfigTask task;

    DDNSConfigLoginFailure(GetDDNSConfigTask getDDNSConfigTask, int loginResult) {
        this.task = getDDNSConfigTask;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
