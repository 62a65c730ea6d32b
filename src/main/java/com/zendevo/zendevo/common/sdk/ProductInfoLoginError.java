/*
 * Passes GetProductAllInfoTask's camera and its nonzero login result to onError, so callers can
 * tell a login failure from a request failure.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoLoginError implements Runnable {

    final GetProductAllInfoTask task;
    final int loginResult;

    ProductInfoLoginError(GetProductAllInfoTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
