/*
 * Calls the callback's onError with a null device and code -1, or does nothing when no callback
 * was supplied.
 */
package com.zendevo.zendevo.common.sdk;

class ProductInfoFailNotifyTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final SdkCallback callback;

  ProductInfoFailNotifyTask(FosNVRMethodImplToNVR _owner, SdkCallback _callback)
  {
    owner = _owner;
    callback = _callback;
  }

  @Override
  public void run()
  {
    if (callback != null) {
      callback.onError(null, -1);
    }
  }
}
