/*
 * Handles the reply to the free cloud activation sent by
 * DeviceMoreSettingDialog.activateFreeCloud. A failure hides the progress indicator on the
 * dialog's MainActivity. A success leaves the indicator showing and requests the camera's grant
 * again, passing the result to RefreshAfterActivateCallback.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;

import request.CloudGrantRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

class FreeCloudCallback implements ResponseListener {
    final DeviceMoreSettingDialog dialog;
    final Camera camera;

    FreeCloudCallback(DeviceMoreSettingDialog dialog, Camera camera) {
        this.dialog = dialog;
        this.camera = camera;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String errMsg) {
        if (dialog.context != null) {
            ((MainActivity) dialog.context).hideProgress("");
        }
    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object res) {
        CloudGrantRequest cloudGrantRequest = new CloudGrantRequest(camera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new RefreshAfterActivateCallback(this), cloudGrantRequest).build());
    }
}
