/*
 * Logs into the camera, reads its audio detection config through the native SDK and, on success,
 * writes it into the camera's detect config. Each outcome is reported by posting a small Runnable
 * (success, failure or login error) to the owner's mainHandler, so callbacks run on that handler's
 * thread and not on the thread running this task. The success and failure results are posted only
 * when a callback exists, but the login error is always posted.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.fossdk.sdk.ipc.CameraDetectConfig;
import com.fossdk.sdk.ipc.FosSdkJNI;

import log.Logger2;

class AudioAlarmConfigTask
        implements Runnable
{
    final Camera           camera;
    final CameraCallback   callback;
    final FosSDKMethodImpl owner;

    AudioAlarmConfigTask(FosSDKMethodImpl owner, Camera camera, CameraCallback callback)
    {
        this.owner = owner;
        this.camera = camera;
        this.callback = callback;
    }

    public void run()
    {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.info("FosSDKMethodImpl", "getAudioAlarmConfig start.");
            AudioDetectConfig config = new AudioDetectConfig();
            int result = FosSdkJNI.getAudioDetectConfig(camera.getHandlerNO(), config);
            if (callback != null) {
                if (result == 0) {
                    // The camera's cached config is updated before posting, so the success
                    // callback can already read it from the camera.
                    CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
                    cameraDetectConfig.setAudioDetectConfig(config);
                    camera.setDetectConfig(cameraDetectConfig);
                    owner.mainHandler.post(new AudioAlarmConfigSuccess(this, config));
                } else {
                    owner.mainHandler.post(new AudioAlarmConfigFailure(this));
                }
            }
        }
        else
        {
            Logger2.warn("FosSDKMethodImpl", "getAudioAlarmConfig loginResult=" + loginResult);
            owner.mainHandler.post(new AudioAlarmConfigLoginError(this, loginResult));
        }
    }
}
