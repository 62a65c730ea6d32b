/*
 * Releases a BaseStation or an NVR on a worker, then posts ReleaseDeviceDone through impl's
 * mainHandler. Any other Device type is left untouched, yet completion is still posted and
 * reported as a result.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

class ReleaseDeviceTask implements Runnable {
    final SdkCallback callback;
    final Device device;
    final FosNVRMethodImplToNVR impl;

    ReleaseDeviceTask(FosNVRMethodImplToNVR impl2, Device device2, SdkCallback callback2) {
        this.impl = impl2;
        this.device = device2;
        this.callback = callback2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Device device2 = this.device;
        // Only these two types are released, and BaseStation is checked first.
        if (device2 instanceof BaseStation) {
            ((BaseStation) device2).release();
        } else if (device2 instanceof NVR) {
            ((NVR) device2).release();
        }
        this.impl.mainHandler.post(new ReleaseDeviceDone(this));
    }
}
