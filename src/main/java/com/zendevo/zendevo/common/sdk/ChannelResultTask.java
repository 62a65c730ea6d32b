/*
 * Reports a stored result code for an NVR to the callback's onLoginError when run, and does
 * nothing if the callback is null; the owner reference is kept but not read here.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;

class ChannelResultTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final SdkCallback callback;

  final NVR nvr;

  final int code;

  ChannelResultTask(FosNVRMethodImplToNVR owner, SdkCallback callback, NVR nvr, int resultNo)
  {
    this.owner = owner;
    this.callback = callback;
    this.nvr = nvr;
    this.code = resultNo;
  }

  @Override
  public void run()
  {
    if (callback != null) {
      callback.onLoginError(nvr, code);
    }
  }
}
