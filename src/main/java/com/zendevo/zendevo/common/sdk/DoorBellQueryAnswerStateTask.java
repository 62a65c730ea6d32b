/*
 * Queries the door bell answer state through the native SDK on whatever thread runs this task,
 * then posts the outcome to the main handler of the shared FosSDKMethodImpl. A return code of 0
 * posts the success notifier, which later reads state.value; any other code posts the failure
 * notifier. The notifier reads the same IvyIoInteger later, so reusing that object for another
 * query before it runs would change the value reported.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.IvyIoInteger;

import log.Logger2;

class DoorBellQueryAnswerStateTask implements Runnable {
    final FosSDKMethodImpl impl;
    final CameraCallback callback;
    final int handle;
    final IvyIoInteger state;

    DoorBellQueryAnswerStateTask(FosSDKMethodImpl fosSDKMethodImpl, int i, IvyIoInteger ivyIoInteger, CameraCallback cameraCallback) {
        this.impl = fosSDKMethodImpl;
        this.handle = i;
        this.state = ivyIoInteger;
        this.callback = cameraCallback;
    }

    @Override
    public void run() {
        Logger2.error("FosSDKMethodImpl", "doorBellQueryAnswerState start. handle= " + this.handle);
        long currentTimeMillis = System.currentTimeMillis();
        // The answer state is written into the shared IvyIoInteger, not returned; the int result
        // is only a status code.
        int doorBellQueryAnswerState = FosSdkJNI.doorBellQueryAnswerState(this.handle, this.state);
        Logger2.error("FosSDKMethodImpl", "doorBellQueryAnswerState end. result=" + doorBellQueryAnswerState + " time=  " + (System.currentTimeMillis() - currentTimeMillis) + "  state.value" + this.state.value);
        if (doorBellQueryAnswerState == 0) {
            this.impl.mainHandler.post(new DoorBellQueryAnswerSuccessNotifier(this));
        } else {
            this.impl.mainHandler.post(new DoorBellQueryAnswerFailureNotifier(this));
        }
    }
}
