/*
 * Posted by RepeatUidLoginCallback to rerun dispatchConnect on the same camera, which logs in
 * again or, once retries have started, defers to the view.
 */
package com.zendevo.zendevo.module.add.presenter;

class RetryConnectTask implements Runnable {
    final RepeatUidLoginCallback repeatUidLoginCallback;

    RetryConnectTask(RepeatUidLoginCallback repeatUidLoginCallback) {
        this.repeatUidLoginCallback = repeatUidLoginCallback;
    }

    @Override
    public void run() {
        repeatUidLoginCallback.repeatUidCallback.devInfoCallback.presenter.dispatchConnect(repeatUidLoginCallback.repeatUidCallback.devInfoCallback.camera);
    }
}
