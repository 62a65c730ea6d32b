/*
 * Changes a camera's username and password together in one native call, using the credentials
 * stored on the Camera as the old pair. On success it writes the new pair into the Camera,
 * releases the session and logs in again so that later calls use the new credentials. It then
 * posts a success or failure notifier to the owner's mainHandler when a callback exists. A failed
 * first login is posted with its code whether or not there is a callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class ModifyAccountTask implements Runnable {
    final FosSDKMethodImpl owner;
    final Camera camera;
    final String newUsername;
    final String newPassword;
    final CameraCallback callback;

    ModifyAccountTask(FosSDKMethodImpl owner, Camera camera, String newUsername, String newPassword, CameraCallback callback) {
        this.owner = owner;
        this.camera = camera;
        this.newUsername = newUsername;
        this.newPassword = newPassword;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = camera.login();
        if (result == 0) {
            Logger2.info("FosSDKMethodImpl", "modifyAccount_IPC.changeUserNameAndPwdTogether start.");
            // The old username and password are read from the camera, so they must be the pair the
            // device currently accepts. The arguments go in this order: handle, old name, new
            // name, old password, new password.
            int ret = FosSdkJNI.ChangeUserNameAndPwdTogether(camera.getHandlerNO(), camera.getUsername(), newUsername, camera.getPassword(), newPassword);
            Logger2.info("FosSDKMethodImpl", "modifyAccount_IPC.changeUserNameAndPwdTogether end. result=" + ret);
            if (ret == 0) {
                camera.setUsername(newUsername);
                camera.setPassword(newPassword);
                // Release and the new login must come after the setters, because logging in before
                // updating the Camera would still use the old pair. The new login's result is not
                // used, so success is reported based on ret alone.
                camera.release();
                camera.login();
            }
            if (callback != null) {
                if (ret == 0) {
                    owner.mainHandler.post(new ModifyAccountSuccessNotifier(this));
                } else {
                    owner.mainHandler.post(new ModifyAccountFailureNotifier(this));
                }
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "modifyAccount_IPC loginResult=" + result);
            owner.mainHandler.post(new ModifyAccountLoginErrorNotifier(this, result));
        }
    }
}
