/*
 * Handles the login reply while a chosen bell type is being written to the camera. It carries the
 * activity, the device type code and the list position on to the next request. On success it sends
 * the code with the activity's stored BellTone, through the SDK for SDK cameras or a
 * setBellKeyBellType CGI command otherwise, and passes itself to the matching follow-up callback.
 * Login failure or error only hides progress and logs, so the user stays on the screen.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.common.sdk.CameraCallback;

import log.Logger2;
import app.util.CommonUtils;

class SetBellTypeCallback implements CameraCallback {
    final AddRingBellTypeActivity activity;
    final int bellType;
    final int position;
    SetBellTypeCallback(AddRingBellTypeActivity activity, int type, int position1) {
        this.activity = activity;
        this.bellType = type;
        this.position = position1;
    }

    @Override
    public void onFailure() {
        activity.hideProgress("");
        Logger2.debug("", "connCamera onFosSDKReturnFail");
    }

    @Override
    public void onSuccess(Object data) {
        if (CommonUtils.isSdkCamera(activity.currCam)) {
            activity._fosSDKMethod.setBellKeyBellType(activity.currCam.getHandlerNO(), bellType, activity.BellTone, new SetBellTypeSdkCallback(this));
        } else {
            // For example, type 1 with a stored tone of 0 gives
            // cmd=setBellKeyBellType&BellType=1&BellTone=0.
            String cmd = "cmd=setBellKeyBellType&BellType=" + bellType + "&BellTone=" + activity.BellTone;
            activity._fosSDKMethod.doCgi(activity.currCam, cmd, new SetBellTypeCmdCallback(this));
        }

    }

    @Override
    public void onError(Object data, int error) {
        activity.hideProgress("");
        Logger2.debug("", "connCamera onFosSDKLoginError");
    }
}
