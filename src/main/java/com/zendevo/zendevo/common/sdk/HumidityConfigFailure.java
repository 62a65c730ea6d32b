/*
 * Posted by SetHumidityConfigTask when the SDK rejects the humidity alarm config. It calls
 * onFailure only if a callback was given.
 */
package com.zendevo.zendevo.common.sdk;

class HumidityConfigFailure implements Runnable {

    final SetHumidityConfigTask task;

    HumidityConfigFailure(SetHumidityConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
