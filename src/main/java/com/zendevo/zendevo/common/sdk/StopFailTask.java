/*
 * Calls the callback's onError with a null device and code -1 when run, and does nothing if the
 * callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class StopFailTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final SdkCallback callback;

  StopFailTask(FosNVRMethodImplToNVR owner, SdkCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (callback != null) {
      callback.onError(null, -1);
    }
  }
}
