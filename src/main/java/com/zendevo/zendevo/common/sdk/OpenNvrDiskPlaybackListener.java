/*
 * Reports the open-NVR-disk-playback result the same way CloseNvrDiskPlaybackListener does. Zero
 * posts onSuccess(null) and any other code posts onError(null, result) through impl.mainHandler. A
 * null callback gets nothing.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;

class OpenNvrDiskPlaybackListener
  extends ISyncIPCSDKAll
{
  final FosSDKMethodImpl impl;
  final CameraCallback callback;

  OpenNvrDiskPlaybackListener(FosSDKMethodImpl impl, CameraCallback callback)
  {
    this.impl = impl;
    this.callback = callback;
  }
  
  @Override
  public void onOpenNVRDiskPBVideo(final Integer result)
  {
    super.onOpenNVRDiskPBVideo(result);
    if (this.callback != null)
    {
      if (result.intValue() == 0) {
        this.impl.mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            OpenNvrDiskPlaybackListener.this.callback.onSuccess(null);
          }
        });
      } else {
        this.impl.mainHandler.post(new Runnable()
        {
          @Override
          public void run()
          {
            // The result parameter is final so this anonymous runnable can still read it when it
            // runs later, for example producing onError(null, 7).
            OpenNvrDiskPlaybackListener.this.callback.onError(null, result);
          }
        });
      }
    }
  }
}
