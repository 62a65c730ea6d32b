/*
 * Delivers a PlaybackVideoInfo object to the callback's onResult when run, unless the callback is
 * null; the owner is kept but not read here.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.PlaybackVideoInfo;

class PlaybackInfoTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final SdkCallback callback;

  final PlaybackVideoInfo info;

  PlaybackInfoTask(FosNVRMethodImplToNVR owner, SdkCallback callback, PlaybackVideoInfo info)
  {
    this.owner = owner;
    this.callback = callback;
    this.info = info;
  }

  @Override
  public void run()
  {
    if (callback != null) {
      callback.onResult(info);
    }
  }
}
