/*
 * Delivers product info to GetProductAllInfoTask's callback. By the time it runs, the task has
 * already stored this same object on the camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.ProductAllInfo;

class ProductInfoReady implements Runnable {
    final GetProductAllInfoTask task;
    final ProductAllInfo info;

    ProductInfoReady(GetProductAllInfoTask task, ProductAllInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        task.callback.onSuccess(info);
    }
}
