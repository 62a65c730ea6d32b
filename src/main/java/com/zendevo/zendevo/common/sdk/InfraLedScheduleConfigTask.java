/*
 * Logs in to the camera, reads its infrared LED schedule through the native SDK, and posts one of
 * three result runnables to impl's mainHandler so the callback is invoked there. A login code
 * other than 0 skips the read and posts the login-failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;

import log.Logger2;

class InfraLedScheduleConfigTask implements Runnable {
final FosSDKMethodImpl impl;
final Camera camera;
  final CameraCallback callback;

 InfraLedScheduleConfigTask(FosSDKMethodImpl impl, Camera camera, CameraCallback callback) {
  this.impl = impl;
  this.camera = camera;
  this.callback = callback;
 }

 @Override
 public void run() {
  int loginResult = camera.login();
  if (loginResult == 0) {
   Logger2.info("FosSDKMethodImpl", "GetScheduleInfraLedConfig start.");
   ScheduleInfraledConfig config = new ScheduleInfraledConfig();
   int result = FosSdkJNI.GetScheduleInfraLedConfig(camera.getHandlerNO(),config);
   Logger2.info("FosSDKMethodImpl", "GetScheduleInfraLedConfig end.result=" + result);
   // Success and failure are posted only when a callback exists; the login-failure path posts
   // regardless and leaves the null check to its runnable.
   if (callback != null) {
    if (result == 0) {
     impl.mainHandler.post(new InfraLedScheduleConfigSuccess(this,config));
    } else {
     impl.mainHandler.post(new InfraLedScheduleConfigFailure(this));
    }
   }
  } else {
   Logger2.warn("FosSDKMethodImpl", "getNightVisionStatus loginResult=" + loginResult);
   impl.mainHandler.post(new InfraLedScheduleConfigLoginFailure(this,loginResult));
  }
 }
}
