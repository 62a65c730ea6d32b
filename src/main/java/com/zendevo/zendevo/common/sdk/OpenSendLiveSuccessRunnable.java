/*
 * Reports that openSendLive returned 0 by calling onSuccess with null, since no data comes back; a
 * null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class OpenSendLiveSuccessRunnable implements Runnable {

    final OpenSendLiveTask task;

    OpenSendLiveSuccessRunnable(OpenSendLiveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(null);
        }
    }

}
