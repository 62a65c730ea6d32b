/*
 * Ends the free cloud activation chain once the camera's grant has been queried again. Both
 * outcomes hide the progress indicator. Only success goes on to run the dialog's rich media flow
 * and then its cloud record flow, and both of these read camera.getActiveGrant().
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.MainActivity;

import network.ResponseInfo;
import network.ResponseListener;

class RefreshAfterActivateCallback implements ResponseListener {
    final FreeCloudCallback freeCloudCallback;

    RefreshAfterActivateCallback(FreeCloudCallback callback) {
        this.freeCloudCallback = callback;
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String _PromptForDispaly) {
        if (freeCloudCallback.dialog.context != null) {
            ((MainActivity) freeCloudCallback.dialog.context).hideProgress("");
        }
    }

    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
        if (freeCloudCallback.dialog.context != null) {
            ((MainActivity) freeCloudCallback.dialog.context).hideProgress("");
        }
        freeCloudCallback.dialog.activateRichMediaFlow(freeCloudCallback.camera);
        freeCloudCallback.dialog.activateCloudRecordFlow(freeCloudCallback.camera);
    }
}
