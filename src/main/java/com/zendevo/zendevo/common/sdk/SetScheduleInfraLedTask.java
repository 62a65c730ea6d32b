/*
 * Logs into the camera and writes the given infrared LED schedule through the native SDK, logging
 * the result together with the schedule's text form. A zero result posts InfraLedSuccess and a
 * nonzero one posts InfraLedFailure, both to the handler held by FosSDKMethodImpl. A nonzero login
 * code posts InfraLedLoginFailure.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;

import log.Logger2;

class SetScheduleInfraLedTask implements Runnable {
    final Camera camera;
    final ScheduleInfraledConfig scheduleConfig;
    final CameraCallback callback;
    final FosSDKMethodImpl fosSDKMethodImpl;

    SetScheduleInfraLedTask(FosSDKMethodImpl fosSDKMethodImpl, Camera camera, ScheduleInfraledConfig scheduleInfraledConfig, CameraCallback cameraCallback) {
        this.fosSDKMethodImpl = fosSDKMethodImpl;
        this.camera = camera;
        this.scheduleConfig = scheduleInfraledConfig;
        this.callback = cameraCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        int loginResult = camera.login();
        if (loginResult == 0) {
            Logger2.debug("FosSDKMethodImpl", "SetScheduleInfraLedConfig start.");
            int result = FosSdkJNI.SetScheduleInfraLedConfig(camera.getHandlerNO(), scheduleConfig);
            Logger2.debug("FosSDKMethodImpl", "SetScheduleInfraLedConfig end.result=" + result + " scheduleConfig=" + scheduleConfig.toString());
            // Without a callback the SDK call still runs, but neither the success nor the failure
            // runnable is posted.
            if (callback == null) {
                return;
            }
            if (result == 0) {
                fosSDKMethodImpl.mainHandler.post(new InfraLedSuccess(this));
            } else {
                fosSDKMethodImpl.mainHandler.post(new InfraLedFailure(this));
            }
        } else {
            Logger2.error("FosSDKMethodImpl", "setNightVisionStatus loginResult=" + loginResult);
            fosSDKMethodImpl.mainHandler.post(new InfraLedLoginFailure(this, loginResult));
        }
    }
}
