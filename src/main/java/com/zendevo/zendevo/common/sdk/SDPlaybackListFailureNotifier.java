/*
 * Calls onFailure when the first native playback list query returns nonzero; the callback is used
 * without a null check.
 */
package com.zendevo.zendevo.common.sdk;

class SDPlaybackListFailureNotifier implements Runnable {

    final SDPlaybackListTask task;

    SDPlaybackListFailureNotifier(SDPlaybackListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final CameraCallback callback = task.callback;
        callback.onFailure();
    }
}
