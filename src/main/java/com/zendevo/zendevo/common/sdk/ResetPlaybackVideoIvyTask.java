/*
 * Logs into the camera and restarts playback: it closes the current playback stream, then opens it
 * again with the given OpenPlaybackArgsType0, both through the native SDK on the camera's handler
 * number. The close must run before the open, and its result is only logged. The open result alone
 * decides whether PlayBackResetSuccess or PlayBackResetFailure is posted, while a nonzero login
 * code posts PlayBackLoginFailure instead. Every outcome is delivered by posting to the handler
 * held by FosSDKMethodImpl.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.ClosePlaybackArgsType0;
import com.ivyio.sdk.OpenPlaybackArgsType0;

import log.Logger2;

class ResetPlaybackVideoIvyTask implements Runnable {
    final Camera camera;
    /**
     * Arguments for the reopen; on success the same object is returned to the callback.
     */
    final OpenPlaybackArgsType0 openArgs;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    ResetPlaybackVideoIvyTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, OpenPlaybackArgsType0 openPlaybackArgsType0, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.openArgs = openPlaybackArgsType0;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            // Close the running playback, then reopen it with the new arguments
            ClosePlaybackArgsType0 closePlaybackArgsType0 = new ClosePlaybackArgsType0();
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.closePBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
            // The close result goes only to the log, so a failed close does not stop the reopen.
            int result = FosSdkJNI.ClosePBVideo(camera.getHandlerNO(), 30000, closePlaybackArgsType0);
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.closePBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + result);
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid());
            int openResult = FosSdkJNI.OpenPBVideo(camera.getHandlerNO(), openArgs, 30000);
            Logger2.info("FosSDKMethodImpl", "resetPlayBackVideoIVY FosSdkJNI.openPBVideo after handlerNO==" + camera.getHandlerNO() + ",uid==" + camera.getIpcUid() + ",result==" + openResult);
            // For example, if close returns nonzero and open returns 0, success is still posted.
            if (openResult == 0) {
                fosSDKMethodImpl.mainHandler.post(new PlayBackResetSuccess(this));
            } else {
                fosSDKMethodImpl.mainHandler.post(new PlayBackResetFailure(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "resetPlayBackVideoIVY loginResult=" + loginResult);
            fosSDKMethodImpl.mainHandler.post(new PlayBackLoginFailure(this, loginResult));
        }
    }
}
