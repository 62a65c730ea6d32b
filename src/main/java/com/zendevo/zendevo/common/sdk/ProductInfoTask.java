/*
 * Logs in to an NVR, fetches its full product information through the native SDK, and posts one of
 * four outcome tasks to owner.mainHandler.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.ProductAllInfo;

import log.Logger2;

class ProductInfoTask implements Runnable
{
  final FosNVRMethodImplToNVR owner;

  final NVR nvr;

  final SdkCallback callback;

  ProductInfoTask(FosNVRMethodImplToNVR owner, NVR nvr, SdkCallback callback)
  {
    this.owner = owner;
    this.nvr = nvr;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // The query uses the SDK handle of the logged-in NVR, so any nonzero login code skips it and
    // is reported as it is.
    int loginResult = nvr.login();
    if (loginResult == 0) {
      ProductAllInfo info = new ProductAllInfo();
      Logger2.debug(owner.logTag, "getProductAllInfo start.\n" + "uid=" + nvr.getUid()
          + "\nhandlerNO=" + nvr.getSDKHandler());
      // Passes 30 * 1000 = 30000 as the timeout and fills info in place; a return of 0 means the
      // call succeeded.
      int result = FosNVRJNI.GetProductAllInfo(nvr.getSDKHandler(), 30 * 1000, info);
      Logger2.debug(owner.logTag, "getProductAllInfo end. result=" + result);
      if (result == 0) {
        // A successful call with reserve[0] equal to -1 is treated as unsupported, so that info is
        // neither stored on the NVR nor returned.
        if (-1 == info.reserve[0]) {
          owner.mainHandler.post(new ProductInfoUnsupportedTask(this));
        }
        else {
          // Stored before the success task is posted, so the NVR already holds it by the time the
          // callback runs.
          nvr.setProductAllInfo(info);
          owner.mainHandler.post(new ProductInfoSuccessTask(this, info));
        }
      }
      else {
        owner.mainHandler.post(new ProductInfoErrorTask(this));
      }
    }
    else {
      Logger2.error(owner.logTag, "getProductAllInfo loginResult=" + loginResult);
      owner.mainHandler.post(new ProductInfoLoginFailTask(this, loginResult));
    }
  }
}
