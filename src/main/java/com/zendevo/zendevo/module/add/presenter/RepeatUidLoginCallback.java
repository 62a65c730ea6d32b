/*
 * Finishes the repeat-UID rewrite: failure or error shows the repeat-UID tip with -103, while
 * success resets the camera to admin with the shared static password, adopts the real UID and
 * schedules a new connection attempt.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import log.Logger2;

class RepeatUidLoginCallback implements CameraCallback {
    final RepeatUidCallback repeatUidCallback;

    RepeatUidLoginCallback(RepeatUidCallback repeatUidCallback) {
        this.repeatUidCallback = repeatUidCallback;
    }

    @Override
    public void onFailure() {
        repeatUidCallback.devInfoCallback.presenter.onAddFailedWithTip(repeatUidCallback.devInfoCallback.camera, R.string.add_camera_repeat_uid_error_tip, -103);
    }

    @Override
    public void onSuccess(Object result) {
        if (repeatUidCallback.devInfoCallback.camera != null) {
            // Only the part before the first @ becomes the UID; when it matches the constructor's
            // derivation patterns the static password is regenerated from it, and the 3 s delay on
            // the presenter's handler precedes RetryConnectTask.
            String uid = repeatUidCallback.realUid.split("@")[0];
            repeatUidCallback.devInfoCallback.camera.setUsername("admin");
            repeatUidCallback.devInfoCallback.camera.setPassword(AddCameraPresenter.devicePassword);
            if (!TextUtils.isEmpty(uid)) {
                repeatUidCallback.devInfoCallback.camera.setIpcUid(uid);
                if (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                        || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    AddCameraPresenter.devicePassword = IvyCryptoJni.generatePassword(uid);
                    Logger2.debug("", "有感无感设备");
                    repeatUidCallback.devInfoCallback.camera.setPassword(AddCameraPresenter.devicePassword);
                }
            }
            repeatUidCallback.devInfoCallback.presenter.mainHandler.postDelayed(new RetryConnectTask(this), 3000);
        }
    }

    @Override
    public void onError(Object result, int code) {
        onFailure();
    }
}
