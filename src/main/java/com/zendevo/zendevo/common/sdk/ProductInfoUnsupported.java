/*
 * Reports a product info reply whose first ability value is -1 as a plain failure through
 * onFailure, if a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoUnsupported implements Runnable {

    final GetProductAllInfoTask task;
    ProductInfoUnsupported(GetProductAllInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
