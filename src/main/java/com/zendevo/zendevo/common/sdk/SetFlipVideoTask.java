/*
 * Sets video flipping on a device handle with a 15000 ms native limit and posts success or failure
 * to the owner's mainHandler. It works from a raw handle number rather than a Camera and never
 * logs in, so the handle must already be usable. With a null callback nothing is posted.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class SetFlipVideoTask implements Runnable {
    final FosSDKMethodImpl owner;
    final int enable;
    final int handlerNo;
    final CameraCallback callback;

    SetFlipVideoTask(FosSDKMethodImpl owner, int enable, int handlerNo, CameraCallback callback) {
        this.owner = owner;
        this.enable = enable;
        this.handlerNo = handlerNo;
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger2.debug("FosSDKMethodImpl", " setFlipVideo start , enable=" + enable);
        int retInt = FosSdkJNI.FlipVideo(handlerNo, enable, 15000);
        Logger2.debug("FosSDKMethodImpl", " setFlipVideo end ,  result = " + retInt);
        if (callback != null) {
            if (retInt == 0) {
                owner.mainHandler.post(new SetFlipVideoSuccessNotifier(this));
            } else {
                owner.mainHandler.post(new SetFlipVideoFailureNotifier(this));
            }
        }
    }
}
