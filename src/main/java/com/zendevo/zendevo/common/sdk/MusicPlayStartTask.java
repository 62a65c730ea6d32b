/*
 * Logs into the camera and sends the given MusicPlayStateInfo to the native start-play call,
 * logging before and after the call. A zero result posts MusicPlayStartSuccess and any other
 * result posts MusicPlayStartFailure, both to the owner's mainHandler and only when a callback
 * exists. A nonzero login skips the call and always posts MusicPlayStartLoginError with the login
 * code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;

import log.Logger2;

class MusicPlayStartTask
        implements Runnable
{
    final Camera            camera;
    final CameraCallback    callback;
    final MusicPlayStateInfo   musicPlayState;
    final FosSDKMethodImpl  owner;

    MusicPlayStartTask(FosSDKMethodImpl owner, Camera camera, MusicPlayStateInfo musicPlayState, CameraCallback callback)
    {
        this.owner = owner;
        this.camera = camera;
        this.musicPlayState = musicPlayState;
        this.callback = callback;
    }

    public void run()
    {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "SetMusicPlayStart start.");
            // The state object passed here is the same one later given to onSuccess; it is not a
            // reply from the device.
            int result = FosSdkJNI.SetMusicPlayStart(camera.getHandlerNO(), musicPlayState);
            Logger2.info("FosSDKMethodImpl", "SetMusicPlayStart end.result=" + result);
            if (callback != null) {
                if (result == 0) {
                    owner.mainHandler.post(new MusicPlayStartSuccess(this));
                } else {
                    owner.mainHandler.post(new MusicPlayStartFailure(this));
                }
            }
        }
        else
        {
            Logger2.warn("FosSDKMethodImpl", "setMusicStartPlay loginResult=" + loginResult);
            owner.mainHandler.post(new MusicPlayStartLoginError(this, loginResult));
        }
    }
}
