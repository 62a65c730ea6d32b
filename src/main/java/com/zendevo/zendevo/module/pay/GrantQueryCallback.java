/*
 * Handles the reply to the grant query queued by queryIpcValidGrant. Success starts cloud-record
 * and rich-media activation for the camera, each reporting to its own listener, and failure leaves
 * the page only when finishOnFailure is set.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.entity.Camera;

import net.CameraActivator;
import network.ResponseInfo;
import network.ResponseListener;

class GrantQueryCallback implements ResponseListener {

    final CloudServiceProductH5Activity activity;
    final Camera camera;
    final boolean finishOnFailure;

    GrantQueryCallback(CloudServiceProductH5Activity activity, Camera camera, boolean finishOnFailure) {
        this.activity = activity;
        this.camera = camera;
        this.finishOnFailure = finishOnFailure;
    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
        // Both activations start one after the other without waiting for the first result.
        CameraActivator cameraActivator = new CameraActivator();
        cameraActivator.activateCloudRecord(camera, new GrantPopupFirstListener(this));
        cameraActivator.activateRichMedia(camera, new GrantPopupSecondListener(this));
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
        if (finishOnFailure) {
            activity.onBackPressedOnAndroid();
        }
    }
}
