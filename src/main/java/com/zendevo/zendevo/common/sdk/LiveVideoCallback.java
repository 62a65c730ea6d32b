/*
 * Sorts the open-video result for a CameraCallback into three posted runnables. Success codes go
 * to CameraOpenVideoSuccessTask with the code, code 1 goes to OpenVideoAbortTask, and every other
 * code goes to OpenVideoErrorTask. Those runnables read this object's callback and camera fields.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;

import log.Logger2;

class LiveVideoCallback
  extends ISyncIPCSDKAll
{
  final FosSDKMethodImpl impl;
  final CameraCallback callback;
  final Camera camera;

  LiveVideoCallback(FosSDKMethodImpl impl, CameraCallback callback, Camera camera)
  {
    this.impl = impl;
    this.callback = callback;
    this.camera = camera;
  }
  
  @Override
  public void onOpenVideo(final Integer result)
  {
    super.onOpenVideo(result);
    // Returning early on a null callback lets the posted runnables call it without their own
    // check.
    if (this.callback == null) {
      return;
    }
    Logger2.debug("FosSDKMethodImpl", "SyncThreadManager sendOpenVideoMsg openLiveVideo:" + result);
    // codes 0 and 15 count as success, 1 as a plain failure
    if ((result.intValue() == 0) || (result.intValue() == 15))
    {
      this.impl.mainHandler.post(new CameraOpenVideoSuccessTask(this, result));
      return;
    }
    if (result.intValue() == 1)
    {
      this.impl.mainHandler.post(new OpenVideoAbortTask(this));
      return;
    }
    this.impl.mainHandler.post(new OpenVideoErrorTask(this, result));
  }
}
