package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;

import log.Logger2;

/**
 * Same sorting as LiveVideoCallback, but it posts the OpenLiveVideo runnables, which read this listener's
 * callback and camera.
 */
class OpenLiveVideoListener extends ISyncIPCSDKAll {
    final FosSDKMethodImpl impl;
    final CameraCallback callback;
    final Camera camera;

    OpenLiveVideoListener(FosSDKMethodImpl impl, CameraCallback callback, Camera camera) {
        this.impl = impl;
        this.callback = callback;
        this.camera = camera;
    }

    @Override
    public void onOpenVideo(Integer result) {
        super.onOpenVideo(result);
        // A null callback returns before logging and posting, so the OpenLiveVideo runnables can dereference
        // it.
        if (this.callback == null) {
            return;
        }
        Logger2.debug("FosSDKMethodImpl", "SyncThreadManager sendOpenVideoMsg openLiveVideo:" + result);
        // codes 0 and 15 count as success, 1 as a plain failure
        if ((result.intValue() == 0) || (result.intValue() == 15)) {
            this.impl.mainHandler.post(new OpenLiveVideoSuccess(this, result));
            return;
        }
        if (result.intValue() == 1) {
            this.impl.mainHandler.post(new OpenLiveVideoFailure(this));
            return;
        }
        // Codes other than 0, 15 and 1 go to onError with the camera.
        this.impl.mainHandler.post(new OpenLiveVideoError(this, result));
    }
}
