/*
 * Logs a device in on whichever thread runs this task, then posts a success or failure task to
 * owner.mainHandler, so the callback is invoked from that handler's queue rather than inside
 * run().
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

class LoginTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final Device device;

  final SdkCallback callback;

  LoginTask(FosNVRMethodImplToNVR owner, Device device, SdkCallback callback)
  {
    this.owner = owner;
    this.device = device;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // Stays -1 for a device that is neither a BaseStation nor an NVR, which then takes the failure
    // path.
    int loginResult = -1;
    if (device instanceof BaseStation) {
      loginResult = ((BaseStation) device).login();
    }
    else if (device instanceof NVR) {
      loginResult = ((NVR) device).login();
    }
    if (callback != null) {
      if (loginResult == 0) {
        owner.mainHandler.post(new LoginSuccessTask(this));
      }
      else {
        owner.mainHandler.post(new LoginFailTask(this, loginResult));
      }
    }
  }
}
