/*
 * Calls onFailure on GetProductAllInfoTask's callback when the product info request returned
 * nonzero.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoFailure implements Runnable {

    final GetProductAllInfoTask task;

    ProductInfoFailure(GetProductAllInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
