/*
 * Receives the open-video result through the onOpenVideo hook of ISyncIPCSDKAll and turns it into
 * one of three tasks posted to owner.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;

/** 打开NVR视频回调 */
class OpenVideoTask extends ISyncIPCSDKAll
{
  final FosNVRMethodImplToNVR owner;

  final SdkCallback callback;

  final Device device;

  OpenVideoTask(FosNVRMethodImplToNVR owner, SdkCallback callback, Device device)
  {
    this.owner = owner;
    this.callback = callback;
    this.device = device;
  }

  @Override
  public void onOpenVideo(Integer result)
  {
    // The base handling runs first, and it runs even when no callback was given.
    super.onOpenVideo(result);
    if (callback != null) {
      // 成功
      if (result == 0
           || result == 15) {
        owner.mainHandler.post(new OpenVideoSuccessTask(this, result));
      }
      else if (result == 1) {
        owner.mainHandler.post(new OpenVideoBusyTask(this, result));
      }
      else {
        owner.mainHandler.post(new OpenVideoFailTask(this, result));
      }
    }
  }
}
