/*
 * Posted after the release step finishes. It returns the same Device object to onResult when a
 * callback exists, whatever the device's type.
 */
package com.zendevo.zendevo.common.sdk;

class ReleaseDeviceDone implements Runnable {
    final ReleaseDeviceTask task;

    ReleaseDeviceDone(ReleaseDeviceTask task2) {
        this.task = task2;
    }

    @Override // java.lang.Runnable
    public void run() {
        ReleaseDeviceTask releaseDeviceTask = this.task;
        SdkCallback sdkCallback = releaseDeviceTask.callback;
        if (sdkCallback != null) {
            sdkCallback.onResult(releaseDeviceTask.device);
        }
    }
}
