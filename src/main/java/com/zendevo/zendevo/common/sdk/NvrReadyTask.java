/*
 * Hands the NVR to the callback's onResult when run; a null callback makes it a no-op, and the
 * owner field is stored but not used here.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;

class NvrReadyTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final SdkCallback callback;

  final NVR nvr;

  NvrReadyTask(FosNVRMethodImplToNVR owner, SdkCallback callback, NVR nvr)
  {
    this.owner = owner;
    this.callback = callback;
    this.nvr = nvr;
  }

  @Override
  public void run()
  {
    if (callback != null) {
      callback.onResult(nvr);
    }
  }
}
