/*
 * Reports the close-playback result to a CameraCallback through impl.mainHandler. Zero means
 * onSuccess(null), any other code means onFailure(), and a null callback gets nothing.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;

class ClosePlaybackVideoListener
        extends ISyncIPCSDKAll {
    final FosSDKMethodImpl impl;
    final CameraCallback callback;

    ClosePlaybackVideoListener(FosSDKMethodImpl impl, CameraCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onClosePBVideo(final Integer result) {
        super.onClosePBVideo(result);
        if (this.callback != null) {
            if (result.intValue() == 0) {
                this.impl.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(null);
                    }
                });
                // This return keeps the failure post below from also running after a success.
                return;
            }
            // Unlike the NVR disk listener, this drops the nonzero code, so the callback only
            // learns that the close failed.
            this.impl.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
        }
    }
}
