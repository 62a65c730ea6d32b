/*
 * Turns the SDK's close-NVR-disk-playback result into a CameraCallback call. A zero result posts
 * onSuccess(null) and any other code posts onError(null, result), both through impl.mainHandler.
 * Nothing is posted when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;

class CloseNvrDiskPlaybackListener
  extends ISyncIPCSDKAll
{
  final FosSDKMethodImpl impl;
  final CameraCallback callback;

  CloseNvrDiskPlaybackListener(FosSDKMethodImpl impl, CameraCallback callback)
  {
    this.impl = impl;
    this.callback = callback;
  }
  
  @Override
  public void onCloseNVRDiskPBVideo(final Integer result)
  {
    super.onCloseNVRDiskPBVideo(result);
    if (this.callback != null)
    {
      // No camera is passed to onError here, and the raw SDK code goes through unchanged, so a
      // result of 5 arrives as onError(null, 5).
      if (result.intValue() == 0) {
        this.impl.mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            CloseNvrDiskPlaybackListener.this.callback.onSuccess(null);
          }
        });
      } else {
        this.impl.mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            CloseNvrDiskPlaybackListener.this.callback.onError(null, result);
          }
        });
      }
    }
  }
}
